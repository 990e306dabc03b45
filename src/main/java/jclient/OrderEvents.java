package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.fx.cell.OrderObserver;

/**
 * The events of the session's orders: each observer hears of every change of an order of the
 * session (status, fill, modify), unless the events are muted.
 */
public class OrderEvents {

    private final List observers = new ArrayList();
    private volatile boolean muted;

    public synchronized void addListener(OrderObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeListener(OrderObserver observer) {
        observers.remove(observer);
    }

    /** While muted, the observers hear of no change. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Tells each observer that the order changed. */
    public void orderChanged(Order order) {
        if (muted) {
            return;
        }
        Object[] all;
        synchronized (this) {
            all = observers.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            ((OrderObserver) all[i]).orderChanged(order);
        }
    }
}
