package jutils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Listeners kept in the order of a comparator; copy gives a snapshot to notify. */
public class SortedListenerList {

    private final Comparator order;
    private final List listeners = new ArrayList();

    public SortedListenerList(Comparator order) {
        this.order = order;
    }

    public synchronized void add(Object listener) {
        if (listeners.contains(listener)) {
            return;
        }
        int index = Collections.binarySearch(listeners, listener, order);
        listeners.add(index < 0 ? -index - 1 : index + 1, listener);
    }

    public synchronized boolean remove(Object listener) {
        return listeners.remove(listener);
    }

    public synchronized boolean contains(Object listener) {
        return listeners.contains(listener);
    }

    public synchronized int size() {
        return listeners.size();
    }

    /** A list of the same listeners that later changes of this one do not touch. */
    public synchronized SortedListenerList copy() {
        SortedListenerList c = new SortedListenerList(order);
        c.listeners.addAll(listeners);
        return c;
    }

    /** The listeners in order, as a list that later changes do not touch. */
    public synchronized List toList() {
        return new ArrayList(listeners);
    }
}
