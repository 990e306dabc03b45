package feature.algotrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void limitsHoldAtTheirValueAndFailAbove() {
        DoubleLimitCondition below = new DoubleLimitCondition();
        assertTrue(below.evaluate(Double.MAX_VALUE));
        below.setValue(100);
        below.setComparison(DoubleLimitCondition.LESS_THAN);
        assertTrue(below.evaluate(99.5));
        assertFalse(below.evaluate(100));
        assertFalse(below.evaluate(Double.MAX_VALUE));
        below.setComparison(DoubleLimitCondition.GREATER_THAN);
        assertTrue(below.evaluate(100.5));
        assertFalse(below.isValid() && below.evaluate(100));
    }
}
