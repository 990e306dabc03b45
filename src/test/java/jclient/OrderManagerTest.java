/*
 * Checks the order manager's order listeners, the staged order lifecycle and the replay to a
 * refreshed listener. Listeners are keyed by order id, staged orders start and stop through the
 * manager, and refreshListener walks the held orders in the order they were added.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OrderManagerTest {

    @Test
    public void aCallbackHearsOnlyTheEventsOfItsOwnOrder() {
        OrderManager manager = new OrderManager();
        Order watched = new Order();
        Order other = new Order();
        final List heard = new ArrayList();
        // The callback is keyed by the watched order's id, so events on other orders never reach
        // it.
        manager.addOrderListener(watched.getOrderId(), new OrderCallback() {
            public void onOrder(Order order) {
                heard.add(order);
            }
        });
        manager.placeOrder(other, "SMART");
        assertEquals(0, heard.size());
        // Placing and then cancelling the watched order gives exactly two events, the second on
        // the watched order.
        manager.placeOrder(watched, "SMART");
        watched.setState(Order.NEW);
        manager.cancelOrder(watched);
        assertEquals(2, heard.size());
        assertSame(watched, heard.get(1));
    }
    @Test
    public void aStagedOrderStartsAndATransmittedWorkingOneStops() {
        OrderManager manager = new OrderManager();
        Order dropped = new Order();
        // Submitting with false stages the order. Cancelling it succeeds and removes it, so
        // getOrder by its id finds nothing.
        manager.submit(dropped, false);
        assertTrue(manager.cancelOrder(dropped));
        assertNull(manager.getOrder(dropped.getId().longValue()));
        Order order = new Order();
        manager.submit(order, false);
        // A staged order can start but not stop. Once started it cannot start again, and only
        // after its state becomes NEW can it stop, which leaves a cancel pending.
        assertTrue(order.canStart());
        assertFalse(order.canStop());
        manager.start(order);
        assertFalse(order.canStart());
        order.setState(Order.NEW);
        assertTrue(order.canStop());
        manager.stop(order);
        assertTrue(order.isCancelPending());
    }

    @Test
    public void aRefreshedListenerHearsEveryOrderThenTheEnd() {
        OrderManager manager = new OrderManager();
        Order first = new Order();
        Order second = new Order();
        manager.add(first);
        manager.add(second);
        final List heard = new ArrayList();
        // The listener gets onChange for each held order in the order added, then onDone, making
        // three entries.
        manager.refreshListener(new QsListener() {
            public void onChangeWithFlag(Order order, boolean flag) {
            }

            public void onChange(Order order) {
                heard.add(order);
            }

            public void onDone() {
                heard.add("done");
            }
        });
        assertEquals(3, heard.size());
        assertSame(first, heard.get(0));
        assertSame(second, heard.get(1));
        assertEquals("done", heard.get(2));
    }
}
