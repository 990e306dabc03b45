package jutils.health;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

/** Samples the client's health once a minute, logging when it turns bad or good again. */
public class HealthMonitor {

    /** Milliseconds between samples. */
    public static final long INTERVAL = 60000L;

    private static HealthStatus last = HealthStatus.current();
    private static Thread thread;

    /** Starts the sampling thread; later calls do nothing. */
    public static synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new NamedThread(new Runnable() {
            public void run() {
                while (AdjustmentSettings.pause(INTERVAL)) {
                    sample();
                }
            }
        }, "JTS-HealthMonitor");
        thread.setDaemon(true);
        thread.start();
    }

    /** Takes a sample now; a change between good and bad is logged. */
    public static HealthStatus sample() {
        HealthStatus now = HealthStatus.current();
        HealthStatus before;
        synchronized (HealthMonitor.class) {
            before = last;
            last = now;
        }
        if (before.isGood() != now.isGood()) {
            if (now.isGood()) {
                AdjustmentSettings.log("Health recovered: " + now);
            } else {
                AdjustmentSettings.warn("Health degraded: " + now);
            }
        }
        return now;
    }

    /** The last sample. */
    public static synchronized HealthStatus snapshot() {
        return last;
    }

    /** Takes a sample and logs it. */
    public static void report() {
        AdjustmentSettings.log("Health: " + sample());
    }
}
