package trader.order.entry;

import jclient.Order;

/**
 * <p>
 *  Loads an inbound order into the entry window.
 */
class OrderEntryRunnable implements Runnable {
    final Order order;
    final OrderListener owner;

    OrderEntryRunnable(OrderListener owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    /**
     * Loads the order into the window that owns the receiving listener.
     */
    public void run() {
        OrderEntryWindow.loadOrder(owner.owner, order);
    }
}
