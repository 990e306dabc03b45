package trader.common.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;

import trader.common.activity.ActivityListener;

/**
 * The orders of an order tab: those its window made, or that were applied to its table. An order
 * is known by its id: a new one is added, a known one takes the place of the one held, and the
 * activity listeners hear of each. The tab is active while any of its orders works.
 */
public class OrderStore
{
    private final List orders = new ArrayList();

    private final List listeners = new CopyOnWriteArrayList();

    public void addActivityListener(ActivityListener listener)
    {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeActivityListener(ActivityListener listener)
    {
        listeners.remove(listener);
    }

    public synchronized Order[] getOrders()
    {
        return (Order[]) orders.toArray(new Order[orders.size()]);
    }

    /** The order held under the id of the given one, or null. */
    public synchronized Order lookup(Order order)
    {
        for (Iterator i = orders.iterator(); i.hasNext();) {
            Order held = (Order) i.next();
            if (held.getOrderId().equals(order.getOrderId())) {
                return held;
            }
        }
        return null;
    }

    public boolean isSelected(Order order)
    {
        return lookup(order) != null;
    }

    /** True while any order held works (is submitted and not done). */
    public synchronized boolean isActive()
    {
        for (Iterator i = orders.iterator(); i.hasNext();) {
            if (((Order) i.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /** Takes the order in: added when new, else in place of the one held under its id. */
    public void process(Order order)
    {
        int type;
        synchronized (this) {
            Order held = lookup(order);
            if (held == null) {
                orders.add(order);
                type = ActivityListener.NEW;
            } else {
                orders.set(orders.indexOf(held), order);
                type = ActivityListener.CHANGED;
            }
        }
        fire(order, type);
    }

    /** Lets go of the orders that are done (filled or cancelled). */
    public synchronized void removeDone()
    {
        for (Iterator i = orders.iterator(); i.hasNext();) {
            if (((Order) i.next()).isDone()) {
                i.remove();
            }
        }
    }

    private void fire(Order order, int type)
    {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((ActivityListener) i.next()).onActivity(order, type);
        }
    }
}
