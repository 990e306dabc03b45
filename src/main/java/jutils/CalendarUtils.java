package jutils;

import java.util.Calendar;

/** Calendar helpers of the chart code. */
public class CalendarUtils {

    /** Sets the time of day to midnight. */
    public static void normalize(Calendar c) {
        DateFormats.clearTime(c);
    }
}
