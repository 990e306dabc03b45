package jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A Gregorian calendar in the local zone with day arithmetic that leaves this one as it is. */
public class CustomCalendar extends GregorianCalendar {

    public CustomCalendar() {
    }

    public CustomCalendar(long millis) {
        setTimeInMillis(millis);
    }

    /** A copy moved by the given number of days. */
    public CustomCalendar plusDays(int days) {
        CustomCalendar c = (CustomCalendar) clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }
}
