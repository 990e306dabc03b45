/*
 * Checks that entry validation accepts an empty stop price but throws a FilterException once the
 * limit price field holds text that does not read as a number.
 */
package trader.order.entry;

import static org.junit.Assert.fail;

import org.junit.Test;

import trader.common.FilterException;

public class OrderActionHandlerTest {

    @Test
    public void aPriceThatReadsAsNoNumberStopsTheOrderAndAnEmptyOneDoesNot() throws FilterException {
        OrderActionHandler prices = new OrderActionHandler(null);
        prices.getStopPriceField().setText("");
        prices.validateEntry();

        prices.getLimitPriceField().setText("12,x");
        try {
            prices.validateEntry();
            fail("an unreadable limit price was taken");
        } catch (FilterException expected) {
        }
    }
}
