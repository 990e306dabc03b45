package trader.common.activity;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import jclient.Order;

import trader.common.order.OrderList;

/**
 * Watches a window's order list: when a new order comes into it while the split pane has pushed
 * the list out of sight, the pane is laid out again so that the list shows.
 */
public class ActivityTracker implements ActivityMonitor, Runnable
{
    private final JSplitPane pane;

    public ActivityTracker(JSplitPane pane, OrderList orders)
    {
        this.pane = pane;
        orders.getOrderSource().addActivityListener(this);
    }

    public void onActivity(Order order, int type)
    {
        if (type == NEW) {
            SwingUtilities.invokeLater(this);
        }
    }

    public void run()
    {
        if (pane.getDividerLocation() <= pane.getMinimumDividerLocation()) {
            pane.resetToPreferredSizes();
        }
    }
}
