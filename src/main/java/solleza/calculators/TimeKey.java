package solleza.calculators;

/**
 * A point in time, in milliseconds, ordered by time; used as a sorted list key.
 */
public class TimeKey implements Comparable {
    private final long time;

    public TimeKey(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public int compareTo(Object o) {
        long other = ((TimeKey) o).time;
        return time < other ? -1 : (time == other ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeKey && ((TimeKey) o).time == time;
    }

    @Override
    public int hashCode() {
        return (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return Long.toString(time);
    }
}
