package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN trading server (not the real one): the advisor's account groups (type 4), allocation
 * profiles (8) and account aliases (9) it keeps as XML for each user while it runs. A client asks
 * for one kind (35=U 6040=80 6320=1 6321 type) and is answered with the kept XML (6040=80, 6321,
 * 6322), an empty list of that kind while none was sent; a replacement (6320=2 with 6322) is kept
 * as the user's new list. The orders of a group are allocated over the group's accounts, those of a
 * profile (6596) over its accounts in proportion to its amounts (percentages, ratios or shares).
 */
public class Advisor implements Handler {
    private static final int FA = 80;
    private static final int REQUEST = 1;
    private static final int REPLACE = 2;

    /** The kept XML of each user, by kind */
    private final Map<String, Map<Integer, String>> kept = new HashMap<String, Map<Integer, String>>();

    public boolean handle(ClientSession session, Message message) {
        if (!"U".equals(message.getType()) || message.getInt(6040, 0) != FA) {
            return false;
        }
        int type = message.getInt(6321, 0);
        String root = type == 4 ? "ListOfGroups" : type == 8 ? "ListOfAllocationProfiles" : type == 9 ? "ListOfAccountAliases" : null;
        if (root == null) {
            return true;
        }
        synchronized (this) {
            Map<Integer, String> lists = kept.get(session.getUser());
            if (lists == null) {
                kept.put(session.getUser(), lists = new HashMap<Integer, String>());
            }
            if (message.getInt(6320, 0) == REPLACE && message.get(6322) != null) {
                lists.put(type, message.get(6322));
            } else if (message.getInt(6320, 0) == REQUEST) {
                String xml = lists.containsKey(type) ? lists.get(type) : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">\n</" + root + ">\n";
                session.send(new Message("U").add(6040, FA).add(6321, type).add(6322, xml));
            }
        }
        return true;
    }

    /** The accounts of the user's profile of that name with their amounts, as the kept profiles list them; empty for an unknown profile. */
    public synchronized Map<String, Double> profileAmounts(String user, String profile) {
        Map<String, Double> amounts = new LinkedHashMap<String, Double>();
        Map<Integer, String> lists = kept.get(user);
        String xml = lists == null ? null : lists.get(8);
        if (xml == null || profile == null) {
            return amounts;
        }
        Matcher p = Pattern.compile("<AllocationProfile[^>]*>(.*?)</AllocationProfile>", Pattern.DOTALL).matcher(xml);
        while (p.find()) {
            if (p.group(1).contains("<name>" + profile + "</name>")) {
                Matcher a = Pattern.compile("<account>([^<]*)</account>\\s*<amount>([^<]*)</amount>").matcher(p.group(1));
                while (a.find()) {
                    amounts.put(a.group(1), Double.valueOf(a.group(2)));
                }
            }
        }
        return amounts;
    }

    /** The accounts of the user's group of that name, as the kept groups list them; empty for an unknown group. */
    public synchronized List<String> groupAccounts(String user, String group) {
        List<String> accounts = new ArrayList<String>();
        Map<Integer, String> lists = kept.get(user);
        String xml = lists == null ? null : lists.get(4);
        if (xml == null || group == null) {
            return accounts;
        }
        Matcher g = Pattern.compile("<Group[^>]*>(.*?)</Group>", Pattern.DOTALL).matcher(xml);
        while (g.find()) {
            if (g.group(1).contains("<name>" + group + "</name>")) {
                Matcher a = Pattern.compile("<String>([^<]*)</String>").matcher(g.group(1));
                while (a.find()) {
                    accounts.add(a.group(1));
                }
            }
        }
        return accounts;
    }
}
