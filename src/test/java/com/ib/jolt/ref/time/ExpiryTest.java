/*
 * Checks that an expiry compares, hashes and prints by calendar day only, and that day counts stay
 * whole across a daylight saving change in the default time zone.
 */
package com.ib.jolt.ref.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class ExpiryTest {

    private static Expiry day(int y, int m, int d, int hour) {
        // Calendar months start at 0, hence m - 1. The minute is fixed at 30, and only the hour
        // varies between calls.
        return new Expiry(new GregorianCalendar(y, m - 1, d, hour, 30).getTime());
    }

    @Test
    public void theTimeOfDayDoesNotCount() {
        assertEquals(day(2026, 12, 17, 1), day(2026, 12, 17, 23));
        assertEquals(day(2026, 12, 17, 1).hashCode(), day(2026, 12, 17, 23).hashCode());
        assertEquals("20261217", day(2026, 12, 17, 9).toYYYYMMDD());
        assertTrue(day(2027, 1, 1, 0).after(day(2026, 12, 31, 23)));
        // Two times on the same day are not after each other, whatever their hours.
        assertFalse(day(2026, 12, 31, 0).after(day(2026, 12, 31, 23)));
    }

    @Test
    public void daysAreCountedAcrossADaylightSavingChange() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is global, so it is put back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 8 March 2026 has 23 hours there
            Calendar from = day(2026, 3, 1, 0).cal();
            Calendar to = day(2026, 3, 11, 0).cal();
            // The span holds one 23-hour day and is still 10 days, so the count goes by calendar
            // date and not by 24-hour spans. Swapping the ends gives -10.
            assertEquals(10, Expiry.getDaysTillExpiry(from, to));
            assertEquals(-10, Expiry.getDaysTillExpiry(to, from));
            // A year of 365 days gives exactly 1.0 years.
            assertEquals(365 / 365.0, Expiry.getYearsTillExpiry(day(2026, 1, 1, 0).cal(), day(2027, 1, 1, 0)), 1e-12);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
