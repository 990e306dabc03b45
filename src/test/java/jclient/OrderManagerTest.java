package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        manager.addOrderListener(watched.getOrderId(), new OrderCallback() {
            public void onOrder(Order order) {
                heard.add(order);
            }
        });
        manager.placeOrder(other, "SMART");
        assertEquals(0, heard.size());
        manager.placeOrder(watched, "SMART");
        watched.setState(Order.NEW);
        manager.cancelOrder(watched);
        assertEquals(2, heard.size());
        assertSame(watched, heard.get(1));
    }
}
