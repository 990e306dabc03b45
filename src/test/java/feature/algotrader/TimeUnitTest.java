/*
 * Checks that each TimeUnit comes back from its duration in milliseconds, that an unmatched 1234
 * ms gives SECONDS, and that an hour is 3600 seconds.
 */
package feature.algotrader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUnitTest {

    @Test
    public void aStoredUnitLengthGivesTheUnitBack() {
        TimeUnit[] units = TimeUnit.values();
        for (int i = 0; i < units.length; i++) {
            assertEquals(units[i], TimeUnit.getFromDuration(units[i].durationInMillis()));
        }
        assertEquals(TimeUnit.SECONDS, TimeUnit.getFromDuration(1234L));
        assertEquals(3600L, TimeUnit.HOURS.durationInSeconds());
    }
}
