/*
 * Holds strings in the order they were first added, locking the instance in every method.
 * forEachItem calls back on a snapshot, outside the lock.
 */
package jutils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of strings in the order they were added. */
public class StringSet {

    private final Set items = new LinkedHashSet();

    public StringSet() {
    }

    public StringSet(String[] items) {
        // A null array gives an empty set and null elements are skipped; duplicates keep their
        // first position, e.g. a,b,a gives a,b.
        for (int i = 0; items != null && i < items.length; i++) {
            add(items[i]);
        }
    }

    public synchronized boolean add(String item) {
        // Returns false both for null and for a string already present.
        return item != null && items.add(item);
    }

    public synchronized boolean remove(String item) {
        return items.remove(item);
    }

    public synchronized boolean contains(String item) {
        return items.contains(item);
    }

    public synchronized int size() {
        return items.size();
    }

    /** Calls the callback with each string, in order; changes made meanwhile are not seen. */
    public void forEachItem(StringCallback callback) {
        Object[] all;
        synchronized (this) {
            // Callbacks run outside the lock, so a callback may add to or remove from this set
            // without a ConcurrentModificationException.
            all = items.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            callback.call((String) all[i]);
        }
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = items.iterator(); it.hasNext();) {
            // No comma goes before any item while the text so far is empty, so a leading "" item
            // is dropped: "" then b gives "b".
            sb.append(sb.length() > 0 ? "," : "").append(it.next());
        }
        return sb.toString();
    }
}
