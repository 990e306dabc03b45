package jutils;

import java.util.GregorianCalendar;

/** The calendar of the charts: the local zone, with the data form of DateTime for logs. */
public class ChartCalendar extends GregorianCalendar {

    public ChartCalendar() {
    }

    public ChartCalendar(long millis) {
        setTimeInMillis(millis);
    }

    public static ChartCalendar now() {
        return new ChartCalendar();
    }

    public static long getCurrentTime() {
        return Clock.now();
    }

    public static String format(long millis) {
        return DateTime.format(millis);
    }
}
