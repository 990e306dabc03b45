package jutils;

/** Counts the data updates the panels show, and keeps the time of the last one. */
public class UpdateMonitor {

    public static final UpdateMonitor instance = new UpdateMonitor();

    private long count;
    private long lastUpdate;

    public synchronized void notifyUpdated() {
        count++;
        lastUpdate = System.currentTimeMillis();
    }

    public synchronized long getUpdateCount() {
        return count;
    }

    /** Milliseconds since 1970 of the last update, 0 before the first. */
    public synchronized long getLastUpdate() {
        return lastUpdate;
    }
}
