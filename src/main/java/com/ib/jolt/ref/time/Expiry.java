package com.ib.jolt.ref.time;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * An expiry day. Two expiries on the same day are equal, whatever the time of day they were
 * made from.
 */
public class Expiry implements Serializable, Comparable<Expiry> {

    private static final long serialVersionUID = 1L;

    private static final double DAYS_PER_YEAR = 365.0;

    private final int year;
    private final int month;
    private final int day;

    public Expiry(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /** @return the expiry day at midnight, local time */
    public Calendar cal() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    public boolean after(Expiry other) {
        return compareTo(other) > 0;
    }

    public boolean before(Expiry other) {
        return compareTo(other) < 0;
    }

    /** @return the day as "yyyyMMdd" */
    public String toYYYYMMDD() {
        return String.format("%04d%02d%02d", year, month, day);
    }

    /**
     * @return whole days from the first calendar's day to the second's, negative when the second
     *         lies before
     */
    public static int getDaysTillExpiry(Calendar from, Calendar to) {
        long fromDay = dayNumber(from);
        long toDay = dayNumber(to);
        return (int) (toDay - fromDay);
    }

    /** @return the time from the calendar's day to the expiry in years of 365 days */
    public static double getYearsTillExpiry(Calendar from, Expiry expiry) {
        return getDaysTillExpiry(from, expiry.cal()) / DAYS_PER_YEAR;
    }

    /** Days since the epoch of the calendar's local date, so that daylight saving does not count. */
    private static long dayNumber(Calendar c) {
        long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, TimeUnit.DAYS.toMillis(1));
    }

    public int compareTo(Expiry o) {
        if (year != o.year) {
            return Integer.compare(year, o.year);
        }
        if (month != o.month) {
            return Integer.compare(month, o.month);
        }
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expiry && compareTo((Expiry) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return toYYYYMMDD();
    }
}
