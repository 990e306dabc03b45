/*
 * Holds labels keyed by string beside a separate entry list. lookup turns a time value into a
 * DateTime key and returns the label stored under it. Labels must be put under keys in the
 * DateTime.toKey form to be found, and clear empties both collections.
 */
package solleza;

import java.util.ArrayList;
import java.util.HashMap;

import jutils.DateTime;

public class LabelCache {

    private final ArrayList entries;

    private final HashMap labelsById;

    public LabelCache() {
        entries = new ArrayList();
        labelsById = new HashMap();
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void clear() {
        entries.clear();
        labelsById.clear();
    }

    public void put(String key, String value) {
        labelsById.put(key, value);
    }

    public String lookup(long value) {
        String s = (String) labelsById.get((new DateTime(value)).toKey());

        // A missing label becomes an empty string rather than null.
        if (HmdsDataManager.debugFlag == 0) s = (s == null ? "" : s);

        return s;
    }
}
