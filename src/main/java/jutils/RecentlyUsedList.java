package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The most recently used items first, each once, at most a maximum number of them: using an
 * item moves it to the front and the oldest falls off the end.
 */
public class RecentlyUsedList {

    private final int maxSize;
    private final LinkedList items = new LinkedList();

    public RecentlyUsedList(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    /** Puts the item first; true when the list changed. */
    public boolean add(Object item) {
        if (!items.isEmpty() && items.getFirst().equals(item)) {
            return false;
        }
        items.remove(item);
        items.addFirst(item);
        while (items.size() > maxSize) {
            items.removeLast();
        }
        return true;
    }

    /**
     * Like {@link #add(Object)}, but an item already in the list moves to the front only when
     * touchToFront is set; true when the list changed.
     */
    public boolean add(Object item, boolean touchToFront) {
        if (!touchToFront && items.contains(item)) {
            return false;
        }
        return add(item);
    }

    /** Adds the items in order, so that the last one ends up first. */
    public boolean addAll(Collection c) {
        boolean changed = false;
        for (Iterator it = c.iterator(); it.hasNext();) {
            changed |= add(it.next());
        }
        return changed;
    }

    public Object getFirst() {
        return items.isEmpty() ? null : items.getFirst();
    }

    public boolean remove(Object item) {
        return items.remove(item);
    }

    /** The items, most recent first, in the given array (or a new one of its type). */
    public Object[] toArray(Object[] a) {
        return items.toArray(a);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public Iterator iterator() {
        return toList().iterator();
    }

    public List toList() {
        return new ArrayList(items);
    }
}
