/*
 * Keeps the elements in comparator order by binary search over an ArrayList. Every method locks
 * the instance, and iterator and toList work on copies, so callers can walk them while other
 * threads change the list.
 */
package jutils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A list kept in the order of its comparator. An element that compares equal to one already in
 * the list is not added.
 */
public class SortedList implements IndexedList {

    private final Comparator comparator;
    private final List items = new ArrayList();

    public SortedList(Comparator comparator) {
        this.comparator = comparator;
    }

    public synchronized AddResult add(Object item) {
        // binarySearch returns the match index or -(insertion point)-1; e.g. -3 inserts at index
        // 2. Any element that compares as 0 counts as a duplicate, even if equals says otherwise.
        int index = Collections.binarySearch(items, item, comparator);
        if (index >= 0) {
            return AddResult.DUPLICATE;
        }
        items.add(-index - 1, item);
        return AddResult.INSERT;
    }

    public AddResult insert(Object item) {
        return add(item);
    }

    public synchronized boolean remove(Object item) {
        // This removal goes by equals with a linear scan, not by the comparator.
        return items.remove(item);
    }

    public synchronized Object remove(int index) {
        return items.remove(index);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized Object get(int index) {
        return items.get(index);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized Iterator iterator() {
        return toList().iterator();
    }

    public synchronized List toList() {
        return new ArrayList(items);
    }
}
