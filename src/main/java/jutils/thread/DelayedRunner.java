package jutils.thread;

/** Runs a task on the event thread after a delay. */
public class DelayedRunner extends Timers {

    public static ScheduledTask c(int delay, Runnable task) {
        return schedule(delay, task);
    }
}
