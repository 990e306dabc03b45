package trader.order;

import jclient.Order;

import trader.order.entry.OrderDialog$Action;

/**
 * Told when the order dialog that was opened for a new order is closed, with the order and how
 * it was closed.
 */
interface ColumnFilter {
    void onDialogClosed(Order order, OrderDialog$Action action);
}
