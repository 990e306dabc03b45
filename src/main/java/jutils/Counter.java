package jutils;

/** A count that can be kept in a map. */
public class Counter {

    private int count;

    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public String toString() {
        return String.valueOf(count);
    }
}
