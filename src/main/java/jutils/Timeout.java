package jutils;

/** A time limit that starts when it is made: it has run out once its milliseconds passed. */
public class Timeout implements java.io.Serializable {

    private final long millis;
    private final long start;

    public Timeout(long millis) {
        this.millis = millis;
        this.start = System.currentTimeMillis();
    }

    public long getMillis() {
        return millis;
    }

    public long getRemaining() {
        return Math.max(0, start + millis - System.currentTimeMillis());
    }

    public boolean isExpired() {
        return getRemaining() == 0;
    }

    public String toString() {
        return millis + " ms";
    }
}
