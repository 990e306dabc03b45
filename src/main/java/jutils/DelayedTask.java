/*
 * Runs a callback once after a delay and passes it this task; schedule builds and starts it, while
 * cancel and isPending act on the same timer.
 */
package jutils;

import jutils.thread.ScheduledTask;

/** A named task run once after a delay: the callback's run is given this task. */
public class DelayedTask {

    private final String name;
    private final ScheduledTask timer;

    private DelayedTask(String name, long delay, final TaskCallback callback) {
        this.name = name;
        // The long delay is clamped into int range, so -5 becomes 0 and 5000000000 becomes
        // Integer.MAX_VALUE.
        this.timer = new ScheduledTask((int) Math.max(0, Math.min(Integer.MAX_VALUE, delay)), new Runnable() {
            public void run() {
                callback.run(DelayedTask.this);
            }
        });
    }

    public static DelayedTask schedule(String name, long delay, TaskCallback callback) {
        DelayedTask t = new DelayedTask(name, delay, callback);
        t.timer.start();
        return t;
    }

    public void cancel() {
        timer.stop();
    }

    public boolean isPending() {
        return timer.isRunning();
    }

    public String getName() {
        return name;
    }
}
