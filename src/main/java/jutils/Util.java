package jutils;

import java.util.Iterator;

/**
 * The shared helpers of AdjustmentSettings under the name that the login window, the order
 * entry panels and the account messages use, with the few members only they need.
 */
public class Util extends AdjustmentSettings {

    public static boolean switchFlag;

    private static volatile long lastUserAction;

    /** Notes the time of the user's last action (a login click or key). */
    public static void onUserAction() {
        lastUserAction = System.currentTimeMillis();
    }

    /** Milliseconds since the epoch of the last user action, 0 when there was none. */
    public static long getLastUserAction() {
        return lastUserAction;
    }

    /** Logins need the server side to be enabled. */
    public static boolean canLogin() {
        return isServerEnabled();
    }

    public static String safeTrim(String s) {
        return clean(s);
    }

    public static String joinPath(String dir, String name) {
        return combinePath(dir, name);
    }

    /** The account names joined with commas; a single object gives its text. */
    public static String joinAccounts(Object accounts) {
        if (accounts == null) {
            return "";
        }
        if (!(accounts instanceof Iterable)) {
            return accounts.toString();
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator it = ((Iterable) accounts).iterator(); it.hasNext();) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(it.next());
        }
        return sb.toString();
    }
}
