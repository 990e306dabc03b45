package trader.order;

import jclient.Order;

import trader.order.entry.OrderDialog$Action;

/**
 * Told when the order dialog that was opened for a new order is closed, with the order and how
 * it was closed: the source of the order entry window (OrderSource) that hears how it closed.
 */
interface OrderDialogSource extends OrderSource {
    void onDialogClosed(Order order, OrderDialog$Action action);

    default void onAction(Order order, OrderDialog$Action action) {
        onDialogClosed(order, action);
    }
}
