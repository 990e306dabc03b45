/*
 * Tests OrderEntry and UpdateValue: a reset entry stores its price as whole ticks and its size as
 * an absolute value, the first update sets the entry's side, and a raw value becomes a price by
 * multiplying by the factor.
 */
package app.marketdata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrderEntryTest {

    @Test
    public void aResetEntryKeepsTheExactPriceAndTheSize() {
        OrderEntry e = new OrderEntry(4, 0, "MM");
        e.reset(OrderEntry.c_modify, 4, 300, 12.35, 0.01);
        assertEquals(12.35, e.getPrice().toPrice(0.01), 0.0);
        // 12.35 at a tick of 0.01 is kept as 1235 ticks, which toPrice turns back into 12.35.
        assertEquals(1235, e.getPrice().intValue());
        assertEquals(300, e.getSize().intValue());
        assertEquals(UpdateValue.ABSOLUTE, e.getSize().getMode());
    }

    @Test
    public void theFirstUpdateDecidesTheSide() {
        OrderEntry e = new OrderEntry(1, 0, "MM");
        e.applyUpdate(5, new MarketValue(UpdateValue.DELTA, -100));
        e.applyUpdate(0, UpdateValue.ofPrice(10, 0.5));
        assertEquals(50, e.getSide());
        assertEquals(-100, e.getSize().intValue());
        assertEquals(UpdateValue.DELTA, e.getSize().getMode());
    }

    @Test
    public void aRawPriceIsScaledByTheFactor() {
        UpdateValue v = new MarketValue(UpdateValue.ABSOLUTE, 150);
        assertEquals(Double.MAX_VALUE, v.getDecimalValue(), 0.0);
        // A raw value has no decimal form; 150 times the factor 0.5 gives 75.
        assertEquals(75.0, v.toPrice(0.5), 0.0);
        assertEquals(0, UpdateValue.ofPrice(3.0, 0).intValue());
    }
}
