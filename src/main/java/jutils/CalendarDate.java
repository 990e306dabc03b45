package jutils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** A day (midnight, local zone) of the trading hour tables. */
public class CalendarDate {

    private final Calendar calendar;

    private CalendarDate(Calendar calendar) {
        this.calendar = calendar;
    }

    /** Now, in the local zone. */
    public static CalendarDate now() {
        return new CalendarDate(new GregorianCalendar());
    }

    /** The day of a yyyyMMdd text; throws IllegalArgumentException for other text. */
    public static CalendarDate parse(String text) {
        Date d = DateFormats.parseDate(text);
        if (d == null) {
            throw new IllegalArgumentException("not a yyyyMMdd date: " + text);
        }
        Calendar c = new GregorianCalendar();
        c.setTime(d);
        return new CalendarDate(c);
    }

    /** The day the given number of days after the epoch date of CalendarConfig. */
    public static CalendarDate fromDayIndex(int days) {
        CalendarDate epoch = parse(CalendarConfig.getEpochDate());
        epoch.calendar.add(Calendar.DAY_OF_MONTH, days);
        return epoch;
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    /** Seconds since 1970. */
    public int getSeconds() {
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    public TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }

    public String toString() {
        return DateFormats.format(calendar.getTime(), DateFormats.DATE_PATTERN);
    }
}
