/*
 * Pins down how the date and time helpers read and write text: chart times parsed and printed in
 * GMT, strict calendar dates, time-of-day keys that sort as text, execution times with a
 * placeholder for bad input, expiries judged against today, and day indexes counted from the
 * configured epoch date. Each test calls the helpers directly and keeps no state between tests.
 */
package jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class DatesTest {

    @Test
    public void chartDataTimesAreGmtBothWays() {
        long millis = DateTime.parseCalendar("20261217-14:30:00").getTimeInMillis();
        // The same wall-clock text is built by hand in a GMT calendar and must give the same
        // instant, so the parser is expected to ignore the local zone; clear() drops the current
        // milliseconds that set() would otherwise keep.
        Calendar gmt = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        gmt.clear();
        gmt.set(2026, Calendar.DECEMBER, 17, 14, 30, 0);
        assertEquals(gmt.getTimeInMillis(), millis);
        assertEquals("20261217-14:30:00", new DateTime(millis).toDateTimeString());
        // The key of DateTime and the time key of CalendarTime are expected to be equal for one
        // instant.
        assertEquals(new DateTime(millis).toKey(), new CalendarTime(millis).getTimeKey());
    }

    @Test
    public void datesAreReadStrictly() {
        // The leap day is valid in a leap year but not in the year after, so validation checks
        // real calendar days and not just digit ranges.
        assertTrue(DateUtil.isValidDate("20240229"));
        assertFalse(DateUtil.isValidDate("20230229"));
        // A dashed date is refused; only the eight-digit form counts.
        assertFalse(Fields.isDate("2026-12-17"));
        assertTrue(Fields.isOrdered("20260101", "20260102"));
        assertFalse(Fields.isOrdered("20260102", "20260101"));
        // An empty start counts as ordered before any date.
        assertTrue(Fields.isOrdered("", "20260101"));
        // Seven digits give null rather than an exception.
        assertNull(TradeDate.parse("2026121"));
        assertEquals("20261217", TradeDate.parse("20261217").toString());
    }

    @Test
    public void timeOfDayKeysSortInTimeOrder() {
        assertEquals("09:05", TimeStamp.parseKey("9:05", true));
        // An hour past 23 gives an empty key; with false, empty input gives midnight instead of an
        // empty key.
        assertEquals("", TimeStamp.parseKey("25:00", true));
        assertEquals("", TimeStamp.parseKey("", true));
        assertEquals("00:00", TimeStamp.parseKey("", false));
        assertTrue(TimeStamp.parseKey("9:30", true).compareTo(TimeStamp.parseKey("16:00", true)) < 0);
    }

    @Test
    public void executionTimesAndPlaceholders() {
        assertEquals("09:30:05", TimeOfDay.format(9 * 3600 + 30 * 60 + 5));
        // A negative second count and unreadable text both give the UNKNOWN placeholder.
        assertEquals(TimeOfDay.UNKNOWN, TimeOfDay.format(-1));
        assertEquals(TimeOfDay.UNKNOWN, TimeOfDay.format("garbage"));
        assertTrue(TimeOfDay.parse("20261217 09:30:00") != null);
    }

    @Test
    public void expiriesBeforeTodayAreOver() {
        assertTrue(ExpiryUtils.isWhenIssued("20000121"));
        assertTrue(ExpiryUtils.isWhenIssued("200001"));
        assertFalse(ExpiryUtils.isWhenIssued("29991231"));
        // An empty expiry is not treated as over.
        assertFalse(ExpiryUtils.isWhenIssued(""));
    }

    @Test
    public void referenceWeekStartsAtTheEpochDate() {
        CalendarDate epoch = CalendarDate.parse(CalendarConfig.getEpochDate());
        // Index seven must lie seven days of seconds past the epoch, within 3600 seconds, which
        // allows for a one-hour clock shift inside the week.
        assertEquals(7 * 86400, CalendarDate.fromDayIndex(7).getSeconds() - epoch.getSeconds(), 3600);
        // the reference week starts on a Saturday, so its day 1 is a Sunday
        java.util.Calendar day = java.util.Calendar.getInstance(CalendarDate.fromDayIndex(1).getTimeZone());
        day.setTimeInMillis(CalendarDate.fromDayIndex(1).getTimeInMillis());
        assertEquals(java.util.Calendar.SUNDAY, day.get(java.util.Calendar.DAY_OF_WEEK));
    }
}
