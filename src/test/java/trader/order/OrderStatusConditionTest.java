/*
 * Tests OrderStatusCondition as an ordered list of orders without duplicates, with a cursor over
 * the orders as they were when it was taken and a filter that builds a new list.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.Order;

import org.junit.Test;

public class OrderStatusConditionTest {

    @Test
    public void anOrderStandsInTheListOnceAndKeepsItsPlace() {
        Order first = new Order();
        Order second = new Order();
        OrderStatusCondition orders = new OrderStatusCondition();
        assertTrue(orders.add(first));
        assertTrue(orders.add(second));
        // Adding an order that is already present returns false and leaves the size at 2.
        assertFalse(orders.add(first));
        assertEquals(2, orders.size());
        assertSame(first, orders.getOrder(0));
        assertSame(second, orders.toArray()[1]);
    }

    @Test
    public void aCursorWalksTheOrdersAsTheyWereWhileTheListChanges() {
        Order first = new Order();
        Order second = new Order();
        OrderStatusCondition orders = new OrderStatusCondition(new Order[] { first, second });
        // The cursor taken before the removal still yields the removed second order, while the
        // list itself drops to one.
        OrderCursor cursor = orders.cursor();
        assertSame(first, cursor.next());
        orders.remove(second);
        assertTrue(cursor.hasNext());
        assertSame(second, cursor.next());
        assertFalse(cursor.hasNext());
        assertEquals(1, orders.size());
    }

    @Test
    public void aFilterKeepsTheOrdersItAcceptsInTheirOrder() {
        Order buy = new Order();
        Order sell = new Order();
        sell.setSide(Order.SELL);
        Order secondBuy = new Order();
        OrderStatusCondition orders = new OrderStatusCondition(new Order[] { buy, sell, secondBuy });
        // Both orders whose side is never set pass the buy test, so the new list holds them in
        // their original order, and the source keeps all three.
        OrderStatusCondition buys = orders.getOrdersBy(order -> order.getSide() == Order.BUY);
        assertEquals(2, buys.size());
        assertSame(buy, buys.getOrder(0));
        assertSame(secondBuy, buys.getOrder(1));
        assertEquals(3, orders.size());
    }
}
