package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

/**
 * A task that runs on the event thread after a delay, once or repeatedly. The other timers of
 * this package are this one under the names their callers use. A failure of the task is logged
 * and does not stop a repeating timer.
 */
public class ScheduledTask implements TimedThread {

    private final javax.swing.Timer timer;
    private final Runnable task;

    public ScheduledTask(int delay, Runnable task) {
        this(delay, task, false);
    }

    public ScheduledTask(int delay, Runnable task, boolean repeat) {
        this(delay, task, repeat, delay);
    }

    /** A task first run after delay and then, when repeating, every period milliseconds. */
    public ScheduledTask(int delay, Runnable task, boolean repeat, int period) {
        this.task = task;
        this.timer = new javax.swing.Timer(Math.max(0, period), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fire();
            }
        });
        timer.setInitialDelay(Math.max(0, delay));
        timer.setRepeats(repeat);
        timer.setCoalesce(true);
    }

    /** A one-shot task, not started yet. */
    public static ScheduledTask create(int delay, Runnable task) {
        return new ScheduledTask(delay, task);
    }

    /** Starts a one-shot task and returns it. */
    public static ScheduledTask schedule(int delay, Runnable task) {
        ScheduledTask t = new ScheduledTask(delay, task);
        t.start();
        return t;
    }

    /** Runs the task; called by the timer on the event thread. */
    protected void fire() {
        try {
            task.run();
        } catch (RuntimeException e) {
            AdjustmentSettings.logError("scheduled task failed: " + task, e);
        }
    }

    public Runnable getTask() {
        return task;
    }

    public int getDelay() {
        return timer.getInitialDelay();
    }

    /** Sets the delay of the next start (and the period of a repeating task). */
    public void setDelay(int delay) {
        timer.setInitialDelay(Math.max(0, delay));
        timer.setDelay(Math.max(0, delay));
    }

    /** Starts the countdown; does nothing while it already runs. */
    public void start() {
        timer.start();
    }

    /** Starts the countdown from the beginning, running or not. */
    public void restart() {
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public boolean isScheduled() {
        return isRunning();
    }

    /**
     * Asks for a run: starts the countdown unless one is pending, so that requests made while
     * it counts down are served by the same run.
     */
    public void trigger() {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void schedule() {
        trigger();
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + getDelay() + " ms, " + task + "]";
    }
}
