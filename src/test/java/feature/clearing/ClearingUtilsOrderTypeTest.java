/*
 * Checks that applyDefaultClearing also validates the order type. A limit order keeps LIMIT, while
 * an order typed UNSUPPORTED comes back as NONE.
 */
package feature.clearing;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderTypes;

public class ClearingUtilsOrderTypeTest {

    /**
     * Builds an order on an instrument made from null and zero arguments with only a conid set,
     * then gives it the requested type.
     */
    private static Order order(OrderTypes type) {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(265598);
        Order order = new Order(contract);
        order.getAttributes().setOrderType(type);
        return order;
    }

    /** The session's validator keeps a type the contract offers and resets one the client cannot send to NONE. */
    @Test
    public void aTypeTheOrderCannotBeSentWithIsResetToNone() {
        Order limit = order(OrderTypes.LIMIT);
        ClearingUtils.applyDefaultClearing(limit);
        assertSame(OrderTypes.LIMIT, limit.getAttributes().getOrderType());

        Order unsupported = order(OrderTypes.UNSUPPORTED);
        ClearingUtils.applyDefaultClearing(unsupported);
        // assertSame works here because the types compared are enum constants.
        assertSame(OrderTypes.NONE, unsupported.getAttributes().getOrderType());
    }
}
