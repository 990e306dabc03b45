package jutils;

import java.util.GregorianCalendar;

/** A Gregorian calendar in the local zone, now or at a given time. */
public class LocalCalendar extends GregorianCalendar {

    public LocalCalendar() {
    }

    public LocalCalendar(long millis) {
        setTimeInMillis(millis);
    }
}
