package jalrotor;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import jutils.Utils;

/**
 * A list of AccountRecord entries parsed from semicolon-separated text, with lookups by agent
 * destination.
 */
public class DvpInfoList extends Vector {
    public DvpInfoList(String text) {
        parse(text);
    }

    public void parse(String text) {
        boolean skip = AccountColumn.flagged;
        // Cleared first, so each parse replaces the earlier contents and does not add to them.
        clear();
        try {
            // StringTokenizer skips empty tokens, so with "a;;b" only two records are built; null
            // text throws inside the try and is logged, leaving the list empty.
            StringTokenizer st = new StringTokenizer(text, ";");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                add(new AccountRecord(token));
                if(skip) return;
            }
        } catch (Exception ex) {
            // A token that fails to parse stops the loop, and the records added before it are
            // kept.
            Utils.error("Error parsing DvpInfo", ex);
        }
    }

    public AccountRecord getInfo(int i) {
        return (AccountRecord) get(i);
    }

    public String[] getDvpNames() {
        boolean b = AccountColumn.flagged;
        // The HashSet drops duplicate destinations, so the array has no defined order; with the
        // flag on it is empty.
        Set names = new HashSet();
        for (int i = 0; i < size(); i++) {
            if (b) break;
            names.add(getInfo(i).getAgentDestination());
        }

        return (String[]) names.toArray(new String[names.size()]);
    }

    public AccountRecord[] getByName(String name) {
        boolean skip = AccountColumn.flagged;
        Set matches = new HashSet();
        // A null name returns an empty array. With the flag on, the loop exits after its first
        // pass without matching, so that result is empty too.
        if(name != null) {
            int i=0;
            do {
                if(i>=size()) break;

                AccountRecord dvp = getInfo(i);
                if(!skip) {
                    if(name.equals(dvp.getAgentDestination())) matches.add(dvp);
                    ++i;
                }
            } while(!skip);
        }

        return (AccountRecord[]) matches.toArray(new AccountRecord[matches.size()]);
    }
}
