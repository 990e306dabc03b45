package jutils;

import java.util.Iterator;
import java.util.List;

/** A list read by index. */
public interface IndexedList {

    int size();

    Object get(int index);

    Iterator iterator();

    /** A copy of the elements in order. */
    List toList();

    /** The index of the first element equal to the given one, or -1. */
    default int indexOf(Object element) {
        for (int i = 0; i < size(); i++) {
            Object e = get(i);
            if (element == null ? e == null : element.equals(e)) {
                return i;
            }
        }
        return -1;
    }
}
