package jutils;

/** A chart time for the debug log: the milliseconds with their data form. */
public class TimeValue {

    private final long millis;

    public TimeValue(long millis) {
        this.millis = millis;
    }

    public static TimeValue of(long millis) {
        return new TimeValue(millis);
    }

    public long getMillis() {
        return millis;
    }

    public static String format(long millis) {
        return DateTime.format(millis);
    }

    /** "yyyyMMdd-HH:mm:ss (millis)". */
    public static String toLogString(long millis) {
        return format(millis) + " (" + millis + ")";
    }

    public String toString() {
        return toLogString(millis);
    }
}
