/*
 * Checks how a limit price becomes its shown price: a bond's unit cost is multiplied by 100 into
 * percent of par, and a stock's passes through unchanged.
 */
package norrivio.attribs.holder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jfix.InstrumentType;

public class LimitPriceHolderTest {

    @Test
    public void aBondsUnitCostIsShownInPercentOfPar() {
        assertEquals(98.5, LimitPriceHolder.toDisplayPrice(0.985, InstrumentType.BOND), 1e-9);
        assertEquals(42.5, LimitPriceHolder.toDisplayPrice(42.5, InstrumentType.STOCK), 1e-9);
        // Double.MAX_VALUE comes back exactly, with zero tolerance, so a bond's price is not
        // multiplied when 100 times it would overflow to infinity.
        assertEquals(Double.MAX_VALUE, LimitPriceHolder.toDisplayPrice(Double.MAX_VALUE, InstrumentType.BOND), 0);
    }
}
