package jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The reference week of the trading hour tables. */
public class CalendarConfig {

    /** The first day of the reference week, a Saturday. */
    public static final String EPOCH_DATE = "20000101";

    public static String getEpochDate() {
        return EPOCH_DATE;
    }

    /** Days from Sunday to the first day of the local week (0 for Sunday, 1 for Monday). */
    public static int getWeekStartOffset() {
        return new GregorianCalendar().getFirstDayOfWeek() - Calendar.SUNDAY;
    }
}
