package trader.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.Order;

/**
 * The orders a window has placed and follows, in the order they were placed.
 */
public class OrderTracker
{
    private final Set orders = new LinkedHashSet();

    /** Follows the order; false where it was followed already. */
    public synchronized boolean track(Order order)
    {
        return orders.add(order);
    }

    public synchronized boolean untrack(Order order)
    {
        return orders.remove(order);
    }

    public synchronized boolean isTracked(Order order)
    {
        return orders.contains(order);
    }

    public synchronized List getOrders()
    {
        return Collections.unmodifiableList(new ArrayList(orders));
    }

    public synchronized int size()
    {
        return orders.size();
    }

    public synchronized void clear()
    {
        orders.clear();
    }
}
