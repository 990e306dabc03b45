/*
 * Checks ScalingRule's shock in both directions with both reference prices set, and that a
 * Double.MAX_VALUE reference comes back unchanged.
 */
package ia.var;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScalingRuleTest {

    @Test
    public void shockUpAndDownAreInverseThroughTheReferencePrices() {
        ScalingRule rule = new ScalingRule(1, 2);
        rule.setUpper(200.0);
        rule.setLower(100.0);
        rule.setScale(2.0);
        double up = rule.shockedUp(110.0);
        // Worked numbers: upper 200, lower 100, scale 2 and price 110 give 240, and
        // shockedDown(240) returns 110, so the two shocks are inverses.
        assertEquals(240.0, up, 1e-9);
        assertEquals(110.0, rule.shockedDown(up), 1e-9);
    }

    @Test
    public void missingReferencePricePassesThrough() {
        ScalingRule rule = new ScalingRule(1, 2);
        // With Double.MAX_VALUE as the upper reference, both directions return Double.MAX_VALUE.
        rule.setUpper(Double.MAX_VALUE);
        rule.setLower(100.0);
        assertEquals(Double.MAX_VALUE, rule.shockedUp(110.0), 0.0);
        assertEquals(Double.MAX_VALUE, rule.shockedDown(110.0), 0.0);
    }
}
