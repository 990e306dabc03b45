package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A record that clients subscribe to: each subscriber is told of the record's events through
 * onResult, with the record and the event's code. A subscriber is held once however often it
 * registers. The scope of an event picks the subscribers it reaches: API subscribers are the
 * extension observers (see RecObservable.Scope); a subscriber that is no observer is a plain
 * client and lies outside the API scope.
 */
public abstract class ObservableRecord {

    private final List subscribers = new CopyOnWriteArrayList();

    protected void registerSubscriber(ResultCallback subscriber) {
        if (subscriber != null) {
            ((CopyOnWriteArrayList) subscribers).addIfAbsent(subscriber);
        }
    }

    public void removeSubscriber(ResultCallback subscriber) {
        subscribers.remove(subscriber);
    }

    public int getSubscriberCount() {
        return subscribers.size();
    }

    /** Tells every subscriber of the event. */
    protected void fireEvent(Integer code) {
        fireScopedEvent(RecObservable.Scope.ALL, code);
    }

    /** Tells the subscribers inside the scope of the event. */
    protected void fireScopedEvent(RecObservable.Scope scope, Integer code) {
        for (Object o : subscribers) {
            ResultCallback subscriber = (ResultCallback) o;
            boolean inScope = subscriber instanceof Updatable
                ? scope.mustBeNotified((Updatable) subscriber)
                : scope != RecObservable.Scope.API;
            if (inScope) {
                subscriber.onResult(this, code);
            }
        }
    }
}
