package solleza;

import java.util.Calendar;

import jutils.TwsCalendar;

/**
 * Limits of the historical data a chart can ask for.
 */
public class DataLimits {
    /** Historical data goes back this many years from today. */
    public static final int HISTORY_YEARS = 20;

    private DataLimits() {
    }

    /**
     * Midnight of today's date HISTORY_YEARS years ago, in the local time zone.
     */
    public static TwsCalendar getEarliestDate() {
        TwsCalendar calendar = new TwsCalendar();
        calendar.add(Calendar.YEAR, -HISTORY_YEARS);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
