/*
 * Checks that an unset DoubleLimitCondition holds for any value, and that LESS_THAN and
 * GREATER_THAN both fail at the limit itself.
 */
package feature.algotrader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleLimitConditionTest {

    @Test
    public void limitsHoldAtTheirValueAndFailAbove() {
        DoubleLimitCondition below = new DoubleLimitCondition();
        assertTrue(below.evaluate(Double.MAX_VALUE));
        below.setValue(100);
        below.setComparison(DoubleLimitCondition.LESS_THAN);
        assertTrue(below.evaluate(99.5));
        assertFalse(below.evaluate(100));
        // Double.MAX_VALUE, which held before a limit was set, fails once "less than 100" applies.
        assertFalse(below.evaluate(Double.MAX_VALUE));
        below.setComparison(DoubleLimitCondition.GREATER_THAN);
        assertTrue(below.evaluate(100.5));
        assertFalse(below.evaluate(100));
    }
}
