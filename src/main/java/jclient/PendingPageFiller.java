package jclient;

import java.util.Iterator;

/**
 * Fills the pending pages of a session when its windows are restored: each pending page lists
 * the session's working orders that it does not list yet.
 */
public class PendingPageFiller {

    public void fill(AppContext context) {
        for (Iterator p = context.orderList.iterator(); p.hasNext();) {
            OrderData page = (OrderData) p.next();
            if (!page.isPendingPage()) {
                continue;
            }
            for (Iterator o = context.getOrderManager().getOrders().iterator(); o.hasNext();) {
                Order order = (Order) o.next();
                if (order.isActive() && !page.getOrders().contains(order)) {
                    page.addOrder(order);
                }
            }
        }
    }
}
