package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders a chart trader hotkey acts on: while it is active it listens to the session's
 * orders (ListenerForwarder) and keeps those that are still open, newest last.
 */
class ChartTraderHotkey {

    private final List<Order> orders = new ArrayList<Order>();

    private final QsListener listener = new ListenerForwarder(this);

    private final OrderManager orderManager;

    ChartTraderHotkey(OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    /** Starts listening; the open orders of the session are heard at once. */
    void activate() {
        orderManager.addListener(listener);
        orderManager.refreshListener(listener);
    }

    void deactivate() {
        orderManager.removeListener(listener);
        synchronized (orders) {
            orders.clear();
        }
    }

    /** True for an order the hotkey keeps track of: one the trading tools track. */
    static boolean isRelevant(Order order) {
        return order != null && order.isTracked();
    }

    /** A changed order is kept while it is open and dropped once it is done. */
    void onOrderChanged(Order order) {
        synchronized (orders) {
            orders.remove(order);
            if (!order.isDone()) {
                orders.add(order);
            }
        }
    }

    /** An update of a kept order drops it once it is done. */
    void onOrderUpdated(Order order) {
        if (order.isDone()) {
            synchronized (orders) {
                orders.remove(order);
            }
        }
    }

    /** The open orders, oldest first. */
    List<Order> getOrders() {
        synchronized (orders) {
            return new ArrayList<Order>(orders);
        }
    }
}
