package jutils;

/**
 * Reads numbers from text the user typed or a server sent. Text that is no number gives
 * Integer.MAX_VALUE or Double.MAX_VALUE, the client's mark of an unset value.
 */
public class NumberParser {

    public static int parseInt(String text) {
        if (text == null) {
            return Integer.MAX_VALUE;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /** Grouping commas are allowed: "1,250.5" gives 1250.5. */
    public static double parseDouble(String text) {
        if (text == null) {
            return Double.MAX_VALUE;
        }
        try {
            return AdjustmentSettings.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
