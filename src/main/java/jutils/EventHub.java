package jutils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client's message bus: what is published goes to every subscriber's Callback.onEvent, in
 * the order they subscribed.
 */
public class EventHub {

    public static final EventHub INSTANCE = new EventHub();

    private final CopyOnWriteArrayList subscribers = new CopyOnWriteArrayList();

    public void subscribe(Callback subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unsubscribe(Callback subscriber) {
        subscribers.remove(subscriber);
    }

    public void publish(Object message) {
        Object[] all = subscribers.toArray();
        for (int i = 0; i < all.length; i++) {
            try {
                ((Callback) all[i]).onEvent(message);
            } catch (RuntimeException e) {
                AdjustmentSettings.logError("subscriber failed on " + message, e);
            }
        }
    }

    /** Asks the subscribers for the option model of the order: the order is published. */
    public void requestOptionModel(Object order) {
        publish(order);
    }
}
