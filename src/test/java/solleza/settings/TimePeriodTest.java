/*
 * Checks how TimePeriod is parsed, printed and ordered, and how SettingsRegistry.chooseNearest
 * keeps a bar size within a period's primary and secondary granularities. parse trims, accepts a
 * lowercase unit or no space, and toString prints the count, a space and the unit. Zero,
 * fractional, unitless or unknown-unit text gives null. Periods compare by length, so 7 D equals 1
 * W.
 */
package solleza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimePeriodTest {

    @Test
    public void parseReadsWhatToStringWrites() {
        assertEquals("3 D", TimePeriod.parse("3 D").toString());
        assertEquals("1 Y", TimePeriod.parse(" 1y ").toString());
        assertEquals(TimePeriod.parse("2 W"), TimePeriod.parse(TimePeriod.parse("2W").toString()));
    }

    @Test
    public void parseRejectsWhatIsNotAPeriod() {
        assertNull(TimePeriod.parse(null));
        assertNull(TimePeriod.parse("0 D"));
        assertNull(TimePeriod.parse("3 Q"));
        assertNull(TimePeriod.parse("D"));
        assertNull(TimePeriod.parse("1.5 D"));
    }

    @Test
    public void periodsOrderByLength() {
        // One week is 7 days, shorter than 8; one year outranks 11 months.
        assertTrue(TimePeriod.parse("1 W").compareTo(TimePeriod.parse("8 D")) < 0);
        assertTrue(TimePeriod.parse("1 Y").compareTo(TimePeriod.parse("11 M")) > 0);
        assertEquals(0, TimePeriod.parse("7 D").compareTo(TimePeriod.parse("1 W")));
    }

    @Test
    public void barSizeOfADayIsChosenWithinItsGranularities() {
        TimePeriod day = TimePeriod.parse("1 D");
        Granularity low = day.getPrimaryGranularity();
        Granularity high = day.getSecondaryGranularity();
        // A one-day period spans granularities from 60 seconds to 86,400 seconds.
        assertEquals(60L, low.getDuration());
        assertEquals(86400L, high.getDuration());
        // A one-second bar is below the range and a one-week bar above it.
        assertSame(low, SettingsRegistry.chooseNearest(SettingsRegistry.forTime(1L), low, high));
        // A one-week bar, 604,800 s, is above the day's range and is replaced by a 3600-second
        // filter rather than by the high granularity itself.
        assertEquals(3600L, ((Filter) SettingsRegistry.chooseNearest(SettingsRegistry.forTime(604800L), low, high)).getDuration());
        // 300 s already lies in the range, so the same registry object comes back.
        assertSame(SettingsRegistry.forTime(300L), SettingsRegistry.chooseNearest(SettingsRegistry.forTime(300L), low, high));
    }
}
