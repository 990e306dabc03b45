package jutils.thread;

/** Runs a task on the event thread after a delay. */
public class Invoker extends Timers {

    public static ScheduledTask invokeLater(int delay, Runnable task) {
        return schedule(delay, task);
    }
}
