package jutils;

import java.util.List;

/** Text helpers of the contract sorting and the feature flags. */
public class TextUtil {

    public static boolean equalsNullSafe(String a, String b) {
        return AdjustmentSettings.areEqual(a, b);
    }

    /** The parts of the text between the delimiters, trimmed, empty ones left out. */
    public static List split(String text, String delimiters) {
        return AdjustmentSettings.splitToList(text, delimiters);
    }

    /**
     * An expiry as a key that sorts by date: "yyyyMM" or "yyyyMMdd" as given, padded to eight
     * digits, so that a month sorts before its days; "" for none.
     */
    public static String sortableDate(String expiry) {
        String digits = AdjustmentSettings.parseExpiry(expiry);
        if (AdjustmentSettings.isEmpty(digits)) {
            return "";
        }
        StringBuffer sb = new StringBuffer(digits);
        while (sb.length() < 8) {
            sb.append('0');
        }
        return sb.toString();
    }
}
