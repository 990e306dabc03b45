package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A point in time with the time zone it is shown in. The text forms are those of the chart
 * data: "yyyyMMdd-HH:mm:ss" in GMT for data, queries and keys (as the chart server reads them),
 * "yyyyMMdd HH:mm:ss" in the shown zone for display.
 */
public class DateTime implements ValueRules {

    public static final String DATA_PATTERN = "yyyyMMdd-HH:mm:ss";
    public static final String DISPLAY_PATTERN = "yyyyMMdd HH:mm:ss";

    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private final Calendar calendar;

    /** Now. */
    public DateTime() {
        this(System.currentTimeMillis());
    }

    public DateTime(long millis) {
        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
    }

    /** A calendar set to now in the local zone. */
    public static Calendar calendar() {
        return new GregorianCalendar();
    }

    /** The time in the data form (GMT). */
    public static String format(long millis) {
        return new DateTime(millis).toDateTimeString();
    }

    /** A time in the data form shown in the display form; other text is returned as it is. */
    public static String format(String dataTime) {
        if (dataTime == null) {
            return "";
        }
        if (dataTime.trim().indexOf('-') != 8) {
            return dataTime;
        }
        try {
            Calendar c = parseCalendar(dataTime);
            return new DateTime(c.getTimeInMillis()).formatDateTime();
        } catch (IllegalArgumentException e) {
            return dataTime;
        }
    }

    /**
     * Parses "yyyyMMdd", "yyyyMMdd-HH:mm:ss" or "yyyyMMdd HH:mm:ss" as GMT (a date alone is its
     * 0:00 GMT); throws IllegalArgumentException for other text.
     */
    public static Calendar parseCalendar(String text) {
        String s = text == null ? "" : text.trim();
        String pattern = s.length() == 8 ? "yyyyMMdd" : s.indexOf('-') == 8 ? DATA_PATTERN : DISPLAY_PATTERN;
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        f.setTimeZone(GMT);
        try {
            Date d = f.parse(s);
            Calendar c = new GregorianCalendar(GMT);
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text);
        }
    }

    public int get(int field) {
        return calendar.get(field);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public void setTimeZone(TimeZone zone) {
        calendar.setTimeZone(zone);
    }

    public TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }

    /** Takes the time and zone of the other one; null leaves this one as it is. */
    public void merge(DateTime other) {
        if (other != null) {
            calendar.setTimeZone(other.calendar.getTimeZone());
            calendar.setTimeInMillis(other.calendar.getTimeInMillis());
        }
    }

    /** True when the day, in this time's zone, is today. */
    public boolean isToday() {
        Calendar now = new GregorianCalendar(calendar.getTimeZone());
        return AdjustmentSettings.isSameDay(now, calendar);
    }

    private String text(String pattern) {
        return text(pattern, calendar.getTimeZone());
    }

    private String text(String pattern, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone);
        return f.format(calendar.getTime());
    }

    public String formatTime() {
        return text("HH:mm:ss");
    }

    public String formatDateTime() {
        return text(DISPLAY_PATTERN);
    }

    public String toDateTimeString() {
        return text(DATA_PATTERN, GMT);
    }

    public String toQueryString() {
        return text(DATA_PATTERN, GMT);
    }

    public String toKey() {
        return text(DATA_PATTERN, GMT);
    }

    public String toDisplay() {
        return text(DISPLAY_PATTERN + " z");
    }

    public String toString() {
        return toDisplay();
    }
}
