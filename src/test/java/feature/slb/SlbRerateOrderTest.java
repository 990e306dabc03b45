/*
 * Builds a stock-loan position from decoded fields, lets OrderFillCallback set up a sell order of
 * type REPRICE_ACCEPT for it, and checks the result. The ready callback must get that same order,
 * transmit must be set, and the built message must repeat the position's values for tags 6590,
 * 6591, 12 and 6561.
 */
package feature.slb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.Order;

import jfix.FieldDecoder;

import talrenex.Execution;

import trader.order.OrderReadyCallback;
import trader.order.OrderSource2;

public class SlbRerateOrderTest {

    @Test
    public void theRerateOrderNamesThePositionItAnswers() {
        // Fields set here make up the position's contract; four of them are expected again in the
        // order message.
        FieldDecoder f = new FieldDecoder();
        f.setField(11, "42.0");
        f.setField(17, "0000e0d5.01");
        f.setField(talrenex.Contract.ACCOUNT, "U77");
        f.setField(12, "0.35");
        f.setField(6590, "1");
        f.setField(6591, "20261217-10:00:00");
        f.setField(6561, "265598:1:B");
        Execution position = new Execution(new talrenex.Contract(f));

        // The owner carries the source, the position, the sell side and the SLB order type that
        // setUp copies onto the order.
        OrderCreatorCallback owner = new OrderCreatorCallback(new CashDividendAnnotation(OrderSource2.SLB_PAGE),
                OrderSource2.SLB_PAGE, position, Order.SELL, SLBOrderTypeEnum.REPRICE_ACCEPT);
        final Order[] ready = new Order[1];
        Order order = new Order();
        // ready[0] is checked right after setUp returns, so the callback is expected to fire
        // inside setUp.
        new OrderFillCallback(owner).setUp(order, new OrderReadyCallback() {
            public void onReady(Order o) {
                ready[0] = o;
            }
        });

        assertSame(order, ready[0]);
        assertEquals(Order.SELL, order.getSide());
        assertEquals(SLBOrderTypeEnum.REPRICE_ACCEPT, order.getAttributes().getSlbOrderType());
        assertTrue(order.isTransmit());
        // The message built with true is searched as text for each tag=value pair.
        String message = order.build(true);
        assertTrue(message, message.contains("6590=1"));
        assertTrue(message, message.contains("6591=20261217-10:00:00"));
        assertTrue(message, message.contains("12=0.35"));
        assertTrue(message, message.contains("6561=265598:1:B"));
    }
}
