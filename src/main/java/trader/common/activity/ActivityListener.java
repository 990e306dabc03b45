package trader.common.activity;

import jclient.Order;

/**
 * Hears of the activity of a window's orders: an order that came in, or one that changed.
 */
public interface ActivityListener
{
    /** An order the window did not hold yet. */
    int NEW = 1;

    /** A change of an order the window holds. */
    int CHANGED = 2;

    void onActivity(Order order, int type);
}
