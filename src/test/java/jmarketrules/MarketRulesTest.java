/*
 * Checks MarketRules built from a two-tier increment rule and display rule. It covers rounding to
 * the step of a price's range, stepping across the tier boundary, formatting by range, checking
 * that a price lies on a step, reading fractional prices, and building a price ladder.
 */
package jmarketrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import jutils.ArString;
import trader.common.FilterException;

public class MarketRulesTest {

    /** Steps of 0.01 below 1.00, of 0.05 from 1.00 on; shown with 4 decimals below 1.00, 2 above. */
    private static MarketRules tiered() {
        // Each PriceIncrement pairs a lower bound with a step written as numerator over
        // denominator, so 1/100 gives 0.01 from 0 and 5/100 gives 0.05 from 1.00.
        PriceIncrementRule steps = new PriceIncrementRule(PriceIncrementRule.NEAREST, new PriceIncrement[] {
                new PriceIncrement(new PriceValue("0"), 1, 100),
                new PriceIncrement(new PriceValue("1.00"), 5, 100) });
        DisplayIncrementRule display = new DisplayIncrementRule(new DisplayIncrement[] {
                new DisplayIncrement(new PriceValue("0"), new PriceValue("0.0001")),
                new DisplayIncrement(new PriceValue("1"), new PriceValue("0.01")) });
        return new MarketRules(new MarketRule(7, false, steps, display, null, null), 100, 10);
    }

    @Test
    public void roundsStepsAndFormatsByPriceRange() {
        MarketRules rules = tiered();
        // 0.5712 rounds to the nearest 0.01, which is 0.57. 2.3412 lies in the 0.05 tier, where
        // 2.35 is 0.0088 away and 2.30 is 0.0412 away.
        assertEquals(0.57, rules.roundPrice(0.5712), 1e-9);
        assertEquals(2.35, rules.roundPrice(2.3412), 1e-9);
        // The step used depends on the direction of the move: up from 1.00 adds 0.05, down
        // subtracts 0.01, and 0.99 up lands on 1.00.
        assertEquals(1.05, rules.step(1.00, true), 1e-9);
        assertEquals(0.99, rules.step(1.00, false), 1e-9);
        assertEquals(1.00, rules.step(0.99, true), 1e-9);
        assertEquals("0.5700", rules.formatPrice(0.57));
        assertEquals("2.35", rules.formatPrice(2.35));
        assertEquals("", rules.formatPrice(Double.MAX_VALUE));
        assertEquals(0.01, rules.getTickRule().getTickSize(), 1e-12);
        assertEquals(0.05, rules.getTickRule().getTick(3.0), 1e-12);
        assertEquals(100, rules.getMultiplier());
    }

    @Test
    public void roundingAlgorithmsOfTheRule() {
        PriceIncrementRule down = new PriceIncrementRule(PriceIncrementRule.DOWN, new PriceIncrement[] {
                new PriceIncrement(null, 1, 4) });
        // With one step of 1/4, the rule's DOWN takes 10.49 to 10.25. An algorithm passed to round
        // replaces the rule's own: UP gives 10.50, and NEAREST takes 10.40 to 10.50, which is 0.10
        // away against 0.15.
        assertEquals(10.25, down.round(10.49), 1e-12);
        assertEquals(10.50, down.round(10.49, PriceIncrementRule.UP), 1e-12);
        assertEquals(10.50, down.round(10.40, PriceIncrementRule.NEAREST), 1e-12);
    }

    @Test
    public void checksThatAPriceLiesOnAStep() throws FilterException {
        MarketRules rules = tiered();
        rules.check(2.35, null);
        try {
            rules.check(2.37, null);
            fail("2.37 is between the steps of 0.05");
        } catch (FilterException e) {
            // expected
        }
    }

    @Test
    public void parsesDecimalAndFractionalPrices() {
        // Both 99 16/32 and 99-16 read as 99.5, so the dash form counts in 32nds; 101.25 splits
        // into 101 and a fraction of 8, that is 8/32.
        assertEquals(99.5, new FractionalPrice("99 16/32").toDouble(), 1e-12);
        assertEquals(99.5, new FractionalPrice("99-16").toDouble(), 1e-12);
        assertEquals(-1.25, new FractionalPrice("-1.25").toDouble(), 1e-12);
        FractionalPrice p = new FractionalPrice(101.25);
        assertEquals(101, p.getWhole());
        assertEquals("8", p.getFraction());
        assertEquals(2.5, MarketRules.DEFAULT.parsePrice("2.5", null), 1e-12);
        try {
            new FractionalPrice("99 40/32");
            fail("a fraction past its denominator");
        } catch (NumberFormatException e) {
            // expected
        }
    }

    @Test
    public void laddersListPricesAroundTheCenterHighestFirst() {
        // The ladder holds four prices 0.01 apart, highest first, from 10.02 down to 9.99, with
        // the center 10.00 in third place.
        ArString ladder = MarketRules.DEFAULT.buildLadder(10.0, null, new int[] { 1, 1 });
        assertEquals(4, ladder.size());
        assertEquals("10.02", ladder.get(0));
        assertEquals("10.01", ladder.get(1));
        assertEquals("10.00", ladder.get(2));
        assertEquals("9.99", ladder.get(3));
    }
}
