package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** The date and time text forms the client reads and writes, and checks on them. */
public class DateFormats {

    /** Dates as the server and the date fields spell them: 20261217. */
    public static final String DATE_PATTERN = "yyyyMMdd";
    public static final String TIME_PATTERN = "HH:mm:ss";

    public static String datePattern() {
        return DATE_PATTERN;
    }

    public static String timePattern() {
        return TIME_PATTERN;
    }

    /** Formats in the local zone. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** The date of a yyyyMMdd text (strictly read), or null. */
    public static Date parseDate(String text) {
        return parse(text, DATE_PATTERN);
    }

    /** The date of the text in the pattern, strictly read, or null. */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            String s = text.trim();
            Date d = f.parse(s);
            return f.format(d).equals(s) ? d : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Sets the time of day to midnight. */
    public static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** Midnight today, in the local zone. */
    public static Calendar today() {
        Calendar c = new GregorianCalendar();
        clearTime(c);
        return c;
    }
}
