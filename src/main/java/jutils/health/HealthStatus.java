package jutils.health;

/** The state of the client's memory and threads at one moment. */
public class HealthStatus {

    /** Below this share of free memory (of the maximum) the client is not healthy. */
    public static final double MIN_FREE_SHARE = 0.1;

    private final long time;
    private final long usedMemory;
    private final long maxMemory;
    private final int threads;

    public HealthStatus(long time, long usedMemory, long maxMemory, int threads) {
        this.time = time;
        this.usedMemory = usedMemory;
        this.maxMemory = maxMemory;
        this.threads = threads;
    }

    /** The state now. */
    public static HealthStatus current() {
        Runtime rt = Runtime.getRuntime();
        return new HealthStatus(System.currentTimeMillis(), rt.totalMemory() - rt.freeMemory(), rt.maxMemory(),
                Thread.activeCount());
    }

    public long getTime() {
        return time;
    }

    public long getUsedMemory() {
        return usedMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public int getThreadCount() {
        return threads;
    }

    /** Enough memory left. */
    public boolean isGood() {
        return maxMemory - usedMemory >= MIN_FREE_SHARE * maxMemory;
    }

    public String toString() {
        return "memory " + (usedMemory >> 20) + " of " + (maxMemory >> 20) + " MB, " + threads + " threads"
                + (isGood() ? "" : ", LOW MEMORY");
    }
}
