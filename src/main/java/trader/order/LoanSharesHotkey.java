package trader.order;

import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;

/**
 * The orders a loan shares hotkey sent and still waits to hear of, by order id. An order leaves
 * them at its first change, and all leave when the session's order list is done.
 */
class LoanSharesHotkey {

    private final Set orders = new HashSet();
    private final OrderListener listener = new OrderRemovalListener(this);

    LoanSharesHotkey() {
        AppContext.getInstance().getOrderManager().addOrderListener(listener);
    }

    /** The hotkey sent the order: it waits to hear of it. */
    synchronized void sent(Order order) {
        orders.add(order.getOrderId());
    }

    static Set getOrders(LoanSharesHotkey hotkey) {
        return hotkey.orders;
    }
}
