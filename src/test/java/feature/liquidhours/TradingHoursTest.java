/*
 * Checks how trading hours are built. A MarketCalendar entry on a weekday template gives open days
 * of the same length, and merging two TradingHours keeps only the time both are open. A SessionSet
 * keeps separate sessions in start order and joins overlapping ones. A Session whose end is before
 * its start runs past midnight, and one whose start equals its end is closed. A session on the day
 * New York's clocks change opens at its local wall-clock time.
 */
package feature.liquidhours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TradingHoursTest {

    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long HOUR = 3600000L;

    private static TradingHours weekdayHours(String start, String end) {
        MarketCalendar calendar = new MarketCalendar();
        calendar.setZone("UTC");
        // 20000103 is a weekday template of the reference week
        calendar.addEntry(start, end, 20000103, true);
        return new TradingHours(calendar);
    }

    @Test
    public void weekdayEntryOpensTheSameDayOfEveryWeek() {
        TradingHours hours = weekdayHours("0930", "1600");
        int open = 0;
        for (int day = 0; day < hours.getDayCount(); day++) {
            SessionSet set = hours.getDay(day);
            if (!set.isClosed()) {
                open++;
                assertEquals(1, set.count());
                // 09:30 to 16:00 is 6.5 hours, 23,400,000 ms.
                assertEquals(6 * HOUR + HOUR / 2, set.durationMillis());
            }
        }
        // Exactly five of the days the hours hold are open.
        assertEquals(5, open);
    }

    @Test
    public void mergedLegsTradeOnlyWhileBothAreOpen() {
        TradingHours merged = TradingHours.merge(weekdayHours("0930", "1600"), weekdayHours("1000", "1700"));
        int open = 0;
        for (int day = 0; day < merged.getDayCount(); day++) {
            SessionSet set = merged.getDay(day);
            if (!set.isClosed()) {
                open++;
                // The overlap of 09:30–16:00 and 10:00–17:00 is 10:00–16:00, which is 6 hours.
                assertEquals(6 * HOUR, set.totalDuration());
            }
        }
        assertEquals(5, open);
        // Hours built closed offer a next session that is itself closed.
        assertTrue(TradingHours.createClosed().getNextSession().isClosed());
    }

    @Test
    public void overlappingSessionsJoinAndSeparateOnesStay() {
        java.util.TimeZone utc = java.util.TimeZone.getTimeZone("UTC");
        SessionSet set = new SessionSet();
        set.replaceWith(new Session(utc, 3, "1300", "1600"));
        set.replaceWith(new Session(utc, 3, "0930", "1100"));
        // Added out of order, the two sessions do not touch and come back sorted by start.
        assertEquals(2, set.count());
        assertTrue(set.getSession(0).getStart() < set.getSession(1).getStart());

        set.replaceWith(new Session(utc, 3, "1030", "1400"));
        // 10:30–14:00 overlaps both sessions, so they join into one 09:30–16:00 session of 6.5
        // hours.
        assertEquals(1, set.count());
        assertEquals(6 * HOUR + HOUR / 2, set.durationMillis());
    }

    @Test
    public void sessionEndingBeforeItsStartRunsPastMidnight() {
        Session overnight = new Session(java.util.TimeZone.getTimeZone("UTC"), 3, "2200", "0200");
        // 22:00 to 02:00 the next day is 4 hours.
        assertEquals(4 * HOUR, overnight.getDuration());
        // A start equal to the end gives a closed session, not a 24-hour one.
        assertTrue(new Session(java.util.TimeZone.getTimeZone("UTC"), 3, "0930", "0930").isClosed());
    }

    @Test
    public void sessionOnTheDayTheClocksChangeOpensAtItsWallClockTime() {
        java.time.ZoneId newYork = java.time.ZoneId.of("America/New_York");
        // Sessions are numbered in days from the calendar's epoch date, which is read in yyyyMMdd
        // form.
        java.time.LocalDate epoch = java.time.LocalDate.parse(jutils.CalendarConfig.getEpochDate(),
                java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // The local date just before New York's next offset change after now is the day the clocks
        // change.
        java.time.LocalDate change = newYork.getRules().nextTransition(java.time.Instant.now())
                .getDateTimeBefore().toLocalDate();
        int day = (int) java.time.temporal.ChronoUnit.DAYS.between(epoch, change);
        Session session = new Session(java.util.TimeZone.getTimeZone(newYork), day, "0930", "1600");
        // The expected instants use that day's own offset at 09:30 and 16:00, so a session built
        // with a fixed offset would fail.
        assertEquals(change.atTime(9, 30).atZone(newYork).toInstant().toEpochMilli(), session.getStart());
        assertEquals(change.atTime(16, 0).atZone(newYork).toInstant().toEpochMilli(), session.getEnd());
    }
}
