package jutils;

import java.util.Date;

/**
 * A moment as a Date that prints in the data form of DateTime. Two timestamps match when they
 * fall in the same second.
 */
public class Timestamp extends Date {

    public Timestamp(long millis) {
        super(millis);
    }

    public static Timestamp of(long millis) {
        return new Timestamp(millis);
    }

    public static long currentMillis() {
        return Clock.now();
    }

    public static long currentTime() {
        return Clock.now();
    }

    public boolean matches(Timestamp other) {
        return other != null && getTime() / 1000L == other.getTime() / 1000L;
    }

    public String toString() {
        return DateTime.format(getTime());
    }
}
