/*
 * Keeps ints in an array that doubles when full, with size counting the used slots; get checks the
 * index against size, not against the array's capacity.
 */
package jutils;

import java.util.Arrays;

/** A growable list of ints. */
public class IntList {

    private int[] values = new int[8];
    private int size;

    public void add(int value) {
        if (size == values.length) {
            // Capacity goes 8, 16, 32 and so on; size is at least 8 here, so the doubled length is
            // never 0.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean contains(int value) {
        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only resets the count: the old values stay in the array until later adds overwrite them.
     */
    public void clear() {
        size = 0;
    }

    public int[] toArray() {
        return Arrays.copyOf(values, size);
    }

    public String toString() {
        return Arrays.toString(toArray());
    }
}
