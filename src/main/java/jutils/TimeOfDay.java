package jutils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A time of an execution. Server times come as "yyyyMMdd-HH:mm:ss", "yyyyMMdd HH:mm:ss",
 * "HH:mm:ss" or "HH:mm" (today); execution times as seconds since midnight.
 */
public class TimeOfDay {

    /** What an unknown time is shown as. */
    public static final String UNKNOWN = "??:??";

    private final long millis;

    public TimeOfDay(long millis) {
        this.millis = millis;
    }

    public long getTimeInMillis() {
        return millis;
    }

    /** The time of the text, or null when it is none of the server forms. */
    public static TimeOfDay parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        String[] patterns = { "yyyyMMdd-HH:mm:ss", "yyyyMMdd HH:mm:ss" };
        for (int i = 0; i < patterns.length; i++) {
            Date d = DateFormats.parse(s, patterns[i]);
            if (d != null) {
                return new TimeOfDay(d.getTime());
            }
        }
        String[] timePatterns = { "HH:mm:ss", "HH:mm" };
        for (int i = 0; i < timePatterns.length; i++) {
            Date t = DateFormats.parse(s, timePatterns[i]);
            if (t != null) {
                Calendar time = new GregorianCalendar();
                time.setTime(t);
                Calendar c = DateFormats.today();
                c.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                c.set(Calendar.SECOND, time.get(Calendar.SECOND));
                return new TimeOfDay(c.getTimeInMillis());
            }
        }
        return null;
    }

    /** HH:mm:ss of a server time text, UNKNOWN when it cannot be read. */
    public static String format(String text) {
        TimeOfDay t = parse(text);
        return t == null ? UNKNOWN : t.toString();
    }

    /** HH:mm:ss of seconds since midnight, UNKNOWN for a negative or unset value. */
    public static String format(int secondsOfDay) {
        if (secondsOfDay < 0 || secondsOfDay >= 24 * 3600) {
            return UNKNOWN;
        }
        return String.format("%02d:%02d:%02d", Integer.valueOf(secondsOfDay / 3600),
                Integer.valueOf(secondsOfDay / 60 % 60), Integer.valueOf(secondsOfDay % 60));
    }

    public String toString() {
        return TimeFormat.format(millis);
    }
}
