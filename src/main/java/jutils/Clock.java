package jutils;

/** The client's clock: milliseconds since the epoch. */
public class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return now();
    }
}
