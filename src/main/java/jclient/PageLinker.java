package jclient;

import java.util.Iterator;

/**
 * Links an instrument to a page that shows it: the page lists the session's working orders of
 * the instrument that it does not list yet.
 */
public class PageLinker {

    public void link(OrderData page, Instrument2 instrument) {
        for (Iterator it = AppContext.getInstance().getOrderManager().getOrders().iterator(); it.hasNext();) {
            Order order = (Order) it.next();
            if (order.getInstrument() == instrument && order.isActive() && !page.getOrders().contains(order)) {
                page.addOrder(order);
            }
        }
    }
}
