package jutils;

/** Stamps for log file names and log lines. */
public class DateHelper {

    /** Today as yyyyMMdd, for file names. */
    public static String getDateStamp() {
        return DateUtils.today();
    }

    /** Now as yyyyMMdd HH:mm:ss zone, for log lines. */
    public static String getTimestamp() {
        return DateFormats.format(Clock.now(), "yyyyMMdd HH:mm:ss z");
    }
}
