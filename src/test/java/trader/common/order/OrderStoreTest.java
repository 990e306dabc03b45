/*
 * Checks that the order store keeps one entry per order and reports NEW on its first process and
 * CHANGED afterwards. It also checks that the store counts as active only while a working order
 * remains, and that removeDone drops finished orders.
 */
package trader.common.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.Order;

import trader.common.activity.ActivityListener;

public class OrderStoreTest {

    @Test
    public void anOrderComesInOnceAndItsChangeTakesItsPlace() {
        OrderStore store = new OrderStore();
        final List types = new ArrayList();
        store.addActivityListener(new ActivityListener() {
            public void onActivity(Order order, int type) {
                types.add(Integer.valueOf(type));
            }
        });
        Order order = new Order();
        Order other = new Order();
        assertNull(store.lookup(order));

        store.process(order);
        // Processing the same order again keeps the count at 1, and listeners get CHANGED instead
        // of a second NEW.
        store.process(order);
        assertEquals(1, store.getOrders().length);
        assertSame(order, store.lookup(order));
        // other has not been processed yet, so it is not selected. After its process below, it is.
        assertFalse(store.isSelected(other));
        assertEquals(Integer.valueOf(ActivityListener.NEW), types.get(0));
        assertEquals(Integer.valueOf(ActivityListener.CHANGED), types.get(1));

        store.process(other);
        assertTrue(store.isSelected(other));
        assertEquals(2, store.getOrders().length);
    }

    @Test
    public void onlyWorkingOrdersKeepTheStoreActiveAndDoneOnesCanBeDropped() {
        OrderStore store = new OrderStore();
        Order working = new Order();
        working.setQuantity(100);
        working.setState(Order.NEW);
        Order filled = new Order();
        filled.setQuantity(100);
        filled.setState(Order.NEW);
        // A fill for the whole quantity of 100 makes this order done, so a store holding only this
        // order is not active.
        filled.addFill(100, 10.0);
        store.process(filled);
        assertFalse(store.isActive());

        store.process(working);
        assertTrue(store.isActive());
        // removeDone drops the filled order and keeps the working one.
        store.removeDone();
        assertEquals(1, store.getOrders().length);
        assertSame(working, store.getOrders()[0]);
    }
}
