package jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Date checks and the list of recent days. */
public class DateUtil {

    /** The number of days, today included, that days() lists. */
    public static final int RECENT_DAYS = 7;

    /** True for a real date written yyyyMMdd. */
    public static boolean isValidDate(String text) {
        return DateFormats.parseDate(text) != null;
    }

    /** The last RECENT_DAYS days up to the given time, newest first, as yyyyMMdd. */
    public static String[] days(long now) {
        String[] days = new String[RECENT_DAYS];
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(now);
        for (int i = 0; i < days.length; i++) {
            days[i] = DateFormats.format(c.getTime(), DateFormats.DATE_PATTERN);
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }
}
