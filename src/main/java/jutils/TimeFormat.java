package jutils;

/** Times of day for tool tips and logs, HH:mm:ss in the local zone. */
public class TimeFormat {

    public static String format(long millis) {
        return DateFormats.format(millis, DateFormats.TIME_PATTERN);
    }

    /** A time given in seconds since 1970. */
    public static String format(int seconds) {
        return format(seconds * 1000L);
    }

    public static String formatTime(long millis) {
        return format(millis);
    }
}
