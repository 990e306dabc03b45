package jutils;

import java.util.Timer;
import java.util.TimerTask;

/** Runs named tasks once after a delay on the client's timer thread (not the event thread). */
public class Timers {

    private static final Timer TIMER = new Timer("JTS-Timers", true);

    public static TimerTask schedule(final String name, long delay, final Runnable task) {
        TimerTask t = new TimerTask() {
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    AdjustmentSettings.logError("timer task " + name + " failed", e);
                }
            }
        };
        TIMER.schedule(t, Math.max(0, delay));
        return t;
    }
}
