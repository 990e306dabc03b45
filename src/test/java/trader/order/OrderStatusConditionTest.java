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
        ChangeToMarketHandler cursor = orders.cursor();
        assertSame(first, cursor.next());
        orders.remove(second);
        assertTrue(cursor.hasNext());
        assertSame(second, cursor.next());
        assertFalse(cursor.hasNext());
        assertEquals(1, orders.size());
    }
}
