package jutils;

import java.util.Locale;

/**
 * The shared helpers of AdjustmentSettings under the name that the toolbar, order default and
 * clearing code use, with the few members only they need.
 */
public class ToolbarSettings extends AdjustmentSettings {

    /** Month labels of the expiry sub menus, January first, as the menu tokens spell them. */
    public static final String[] MENU_NAMES = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
            "NOV", "DEC" };

    // Switches of their own, flipped by the code that reads them.
    public static boolean active;
    public static boolean guardFlag;
    public static boolean toggleState;

    /** Upper case text; null reads as empty text. */
    public static String toUpperCase(String s) {
        return s == null ? "" : s.toUpperCase(Locale.US);
    }

    /** Exchanges compare without case; an empty exchange matches only an empty one. */
    public static boolean isSameExchange(String a, String b) {
        return equalsText(nullToEmpty(a).trim(), nullToEmpty(b).trim());
    }

    /** A key is active when it is set. */
    public static boolean isActive(Object key) {
        return key != null && hasText(key.toString());
    }
}
