/*
 * Checks how an order-default item compares values: compareValues gives 1, 2 or 3 according to how
 * the value relates to the definition and the master. A second test checks that a flag set on a
 * type where it does not apply compares as the same value.
 */
package feature.configure.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.OrderDefault;
import jfix.InstrumentType;
import trader.common.tag.MenuTag;

public class OrderValueItemTest {

    private static OrderDefault stock(boolean useRemaining) {
        OrderDefault order = new OrderDefault(InstrumentType.STK.toString(), "IBM", null);
        order.setUseRemainingTicketSize(useRemaining);
        return order;
    }

    @Test
    public void valuesAreComparedAgainstDefinitionThenMaster() {
        // The stock defaults differ only in the use-remaining flag, so every result here depends
        // on that flag alone.
        OrderValueItem item = new InvertedFlagItem(new MenuTag("Use_remaining"));
        // the same value as the definition
        assertEquals(1, item.compareValues(stock(true), stock(false), stock(false)));
        // differs from the definition, but matches the master
        assertEquals(3, item.compareValues(stock(true), stock(false), stock(true)));
        // differs from both
        assertEquals(2, item.compareValues(stock(false), stock(false), stock(true)));
        // isSameValue gives true for equal flags and false for different ones.
        assertTrue(item.isSameValue(stock(true), stock(true)));
        assertFalse(item.isSameValue(stock(true), stock(false)));
    }

    @Test
    public void aValueThatDoesNotApplyCountsAsTheSame() {
        OrderValueItem item = new InvertedFlagItem(new MenuTag("Use_remaining"));
        // The flag is set on a SPECIAL-type default, and the expected result is 1, the same code
        // as for an equal value.
        OrderDefault special = new OrderDefault(InstrumentType.SPECIAL.toString(), "X", null);
        special.setUseRemainingTicketSize(true);
        assertEquals(1, item.compareValues(stock(false), stock(false), special));
    }
}
