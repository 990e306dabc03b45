/*
 * Static shortcuts that start a one-shot ScheduledTask at once; runLater only forwards to
 * schedule.
 */
package jutils.thread;

/** Starts one-shot event thread tasks. */
public class Timers {

    public static ScheduledTask schedule(int delay, Runnable task) {
        return ScheduledTask.schedule(delay, task);
    }

    public static ScheduledTask runLater(int delay, Runnable task) {
        return schedule(delay, task);
    }
}
