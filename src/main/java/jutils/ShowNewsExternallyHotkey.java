package jutils;

/**
 * A stopwatch for one piece of work, started by AdjustmentSettings.startTimer and read by
 * AdjustmentSettings.stopTimer.
 */
public class ShowNewsExternallyHotkey {

    private final String description;
    private final long start;
    private long elapsed = -1;

    public ShowNewsExternallyHotkey(String description) {
        this.description = description;
        this.start = System.currentTimeMillis();
    }

    public String getDescription() {
        return description;
    }

    /** Stops the watch (the first call only) and returns the milliseconds since the start. */
    public synchronized long stop() {
        if (elapsed < 0) {
            elapsed = System.currentTimeMillis() - start;
        }
        return elapsed;
    }

    public String toString() {
        return description + (elapsed < 0 ? " (running)" : " (" + elapsed + " ms)");
    }
}
