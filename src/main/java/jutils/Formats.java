package jutils;

import java.util.Date;

/** Text forms of descriptions, symbols and dates. */
public class Formats {

    /** Trimmed text with runs of blanks as one space; "" for null. */
    public static String normalize(String text) {
        return AdjustmentSettings.clean(text).replaceAll("\\s+", " ");
    }

    public static String format(String text) {
        return normalize(text);
    }

    /** The text for html: markup characters escaped. */
    public static String formatEscaped(String text) {
        return normalize(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A symbol as shown: trimmed and upper case. */
    public static String formatSymbol(String symbol) {
        return AdjustmentSettings.toSortKey(symbol);
    }

    /** A date as yyyy-MM-dd HH:mm, "" for null. */
    public static String date(Date date) {
        return date == null ? "" : DateFormats.format(date, "yyyy-MM-dd HH:mm");
    }
}
