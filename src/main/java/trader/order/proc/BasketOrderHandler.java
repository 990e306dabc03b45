package trader.order.proc;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import trader.order.OrderHandler;

/**
 * Collects the orders of a basket: each order handed to it is staged, not transmitted, so the
 * basket goes out as a whole once the user transmits it.
 */
public class BasketOrderHandler implements OrderHandler {
    private final List<Order> orders = new ArrayList<Order>();

    public void handle(Order order) {
        order.setTransmit(false);
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    /** The staged orders, in the order they were handed in. */
    public List<Order> getOrders() {
        return new ArrayList<Order>(orders);
    }
}
