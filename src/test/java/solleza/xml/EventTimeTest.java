/*
 * Checks that an Event's reply time, written yyyyMMdd-HH:mm:ss, is read as GMT milliseconds and
 * orders events. Sorting puts the earlier event first, and equal times compare as 0. A combo
 * series name built by ChartUtils is also checked to give back its leg.
 */
package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import solleza.ChartUtils;

public class EventTimeTest {

    private static Event at(String time) {
        Event event = new Event();
        event.setTime(time);
        return event;
    }

    @Test
    public void replyTimesAreReadAsGmtAndOrderTheEvents() {
        Calendar gmt = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // clear zeroes the milliseconds as well, so the expected value is whole seconds like the
        // parsed one.
        gmt.clear();
        gmt.set(2024, Calendar.JANUARY, 2, 10, 30, 15);
        Event late = at("20240102-10:30:15");
        assertEquals(gmt.getTimeInMillis(), late.getTimeMillis());

        Event early = at("20231231-23:59:59");
        Event[] events = {late, early};
        // The later event is placed first so the sort has to swap the two.
        Arrays.sort(events);
        assertEquals(early, events[0]);
        assertTrue(late.compareTo(at("20240102-10:30:15")) == 0);
    }

    @Test
    public void aComboSeriesNameGivesBackItsLeg() {
        String name = ChartUtils.comboName("IBM 100 CALL", "Bid");
        assertTrue(ChartUtils.isCombo(name));
        assertEquals("Bid", ChartUtils.comboLeg(name));
    }
}
