package trader.common.order;

import javax.swing.SwingUtilities;

import jclient.Order;

import trader.common.activity.ActivityListener;

/**
 * Brings an order tab into view when a new order comes into it (OrderTab.bringToFront, on the
 * event thread); changes of the orders it holds leave it where it is.
 */
class OrderActivityListener implements ActivityListener, Runnable
{
    private final OrderTab tab;

    OrderActivityListener(OrderTab tab)
    {
        this.tab = tab;
    }

    public void onActivity(Order order, int type)
    {
        if (type == NEW) {
            SwingUtilities.invokeLater(this);
        }
    }

    /** The tab's table is there once the tab is initialized. */
    public void run()
    {
        if (tab.getScrollPane() != null) {
            OrderTab.bringToFront(tab.getScrollPane());
        }
    }
}
