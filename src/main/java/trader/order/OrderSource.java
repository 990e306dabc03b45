package trader.order;

import jclient.Order;

import trader.order.entry.OrderDialog$Action;

/**
 * Told how the order entry window that it opened was closed, with the order it held.
 */
public interface OrderSource {
    void onAction(Order order, OrderDialog$Action action);
}
