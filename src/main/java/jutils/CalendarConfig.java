package jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The reference week of the trading hour tables. */
public class CalendarConfig {

    /** The first day of the reference week, a Saturday. */
    public static final String EPOCH_DATE = "20000101";

    /**
     * The first day of the week the trading hour tables count their days from: the last Saturday
     * up to today, as yyyyMMdd (the tables cover five weeks from it).
     */
    public static String getEpochDate() {
        Calendar day = new GregorianCalendar();
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return String.format("%04d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Days from Sunday to the first day of the local week (0 for Sunday, 1 for Monday). */
    public static int getWeekStartOffset() {
        return new GregorianCalendar().getFirstDayOfWeek() - Calendar.SUNDAY;
    }
}
