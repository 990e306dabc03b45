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
}
