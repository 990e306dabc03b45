/*
 * Spaces out retries. The first call records the time and returns 0. Each later call moves the
 * recorded tick forward by timeoutMs, or to now if that moment has passed, and returns the wait
 * until the new tick.
 */
package jconnection;

public class RetryTimer {
    private final int timeoutMs;

    private long lastTickMs;

    public RetryTimer(int timoutMs) {
        this.timeoutMs = timoutMs;
    }

    public synchronized int getNextDelay() {
        int delay;
        if (ConnectionFlags.FLAG != 0 || lastTickMs > 0) {
            long now = System.currentTimeMillis();
            // For example, with timeout 1000, tick 5000 and now 5300, the tick becomes 6000 and
            // the delay 700. If now were 7000, the tick would become 7000 and the delay 0.
            lastTickMs = Math.max(lastTickMs + timeoutMs, now);
            delay = (int) (lastTickMs - now);
        } else {
            lastTickMs = System.currentTimeMillis();
            delay = 0;
        }
        return delay;
    }
}
