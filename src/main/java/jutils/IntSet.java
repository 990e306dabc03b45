/*
 * Keeps distinct ints sorted in the first size slots of an array, so add and contains can
 * binary-search just that range; add shifts the larger values right by one to insert in place.
 */
package jutils;

import java.util.Arrays;

/** A set of ints, kept sorted. */
public class IntSet {

    private int[] values = new int[8];
    private int size;

    /** Adds the value; false when it was there already. */
    public boolean add(int value) {
        int index = Arrays.binarySearch(values, 0, size, value);
        if (index >= 0) {
            return false;
        }
        // A missing value gives -(insertion point)-1: adding 5 to [2, 7] searches to -2, so index
        // becomes 1.
        index = -index - 1;
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(values, index, values, index + 1, size - index);
        values[index] = value;
        size++;
        return true;
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(values, 0, size, value) >= 0;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        size = 0;
    }

    /** The values in ascending order. */
    public int[] toArray() {
        return Arrays.copyOf(values, size);
    }

    public String toString() {
        return Arrays.toString(toArray());
    }
}
