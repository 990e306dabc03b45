package jutils;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/** A calendar in New York time, where the US markets keep their hours. */
public class NewYorkCalendar extends GregorianCalendar {

    public static final TimeZone ZONE = TimeZone.getTimeZone("America/New_York");

    public NewYorkCalendar() {
        super(ZONE);
    }

    public NewYorkCalendar(long millis) {
        super(ZONE);
        setTimeInMillis(millis);
    }
}
