package jutils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A moment in the local zone with the text forms the client writes: logs, file names and
 * time-of-day keys ("HH:mm", which sort in time order).
 */
public class TimeStamp extends GregorianCalendar {

    public TimeStamp() {
    }

    public TimeStamp(long millis) {
        setTimeInMillis(millis);
    }

    public static TimeStamp now() {
        return new TimeStamp();
    }

    /** Reads "yyyyMMdd HH:mm:ss" or "yyyyMMdd-HH:mm:ss"; null for other text. */
    public static TimeStamp parse(String text) {
        Date d = DateFormats.parse(text, "yyyyMMdd HH:mm:ss");
        if (d == null) {
            d = DateFormats.parse(text, "yyyyMMdd-HH:mm:ss");
        }
        return d == null ? null : new TimeStamp(d.getTime());
    }

    /**
     * The key of a time of day typed as "H:mm", "HH:mm" or "HHmm": "HH:mm", or "" when the text
     * is no time. With blankAllowed false an empty text gives "00:00".
     */
    public static String parseKey(String text, boolean blankAllowed) {
        String s = text == null ? "" : text.trim();
        if (s.length() == 0) {
            return blankAllowed ? "" : "00:00";
        }
        int colon = s.indexOf(':');
        String h = colon >= 0 ? s.substring(0, colon) : s.length() == 4 ? s.substring(0, 2) : "";
        String m = colon >= 0 ? s.substring(colon + 1) : s.length() == 4 ? s.substring(2) : "";
        try {
            int hour = Integer.parseInt(h);
            int minute = Integer.parseInt(m);
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || m.length() != 2) {
                return "";
            }
            return String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The time-of-day key of this moment, "HH:mm". */
    public String key() {
        return text("HH:mm");
    }

    /** A copy without seconds and milliseconds. */
    public TimeStamp normalized() {
        TimeStamp t = (TimeStamp) clone();
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MILLISECOND, 0);
        return t;
    }

    public String getTimeZoneName() {
        TimeZone zone = getTimeZone();
        return zone.getDisplayName(zone.inDaylightTime(getTime()), TimeZone.SHORT);
    }

    private String text(String pattern) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
        f.setTimeZone(getTimeZone());
        return f.format(getTime());
    }

    /** For logs: yyyyMMdd HH:mm:ss.SSS. */
    public String format() {
        return text("yyyyMMdd HH:mm:ss.SSS");
    }

    public String toDisplayString() {
        return text("yyyy-MM-dd HH:mm:ss z");
    }

    /** For file names: yyyyMMdd-HHmmss. */
    public String toFileString() {
        return text("yyyyMMdd-HHmmss");
    }

    public String toString() {
        return format();
    }
}
