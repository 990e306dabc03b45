package jutils;

import java.util.Calendar;
import java.util.Date;

/** Checks of the date fields (yyyyMMdd) of the filters, and date normalising. */
public class Fields {

    public static boolean isDate(String text) {
        return DateFormats.parseDate(text) != null;
    }

    /** A date after today. */
    public static boolean isFutureDate(String text) {
        Date d = DateFormats.parseDate(text);
        if (d == null) {
            return false;
        }
        Calendar tomorrow = DateFormats.today();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return d.getTime() >= tomorrow.getTimeInMillis();
    }

    /** True unless both are dates and the first is after the second. */
    public static boolean isOrdered(String first, String second) {
        Date a = DateFormats.parseDate(first);
        Date b = DateFormats.parseDate(second);
        return a == null || b == null || !a.after(b);
    }

    /** Sets the time of day to midnight. */
    public static void normalize(Calendar c) {
        DateFormats.clearTime(c);
    }
}
