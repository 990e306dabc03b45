package jutils.thread;

/** Runs the task every period milliseconds between start and stop. */
public class RepeatingTimer extends ScheduledTask {

    public RepeatingTimer(int period, Runnable task) {
        super(period, task, true);
    }

    public static RepeatingTimer create(int period, Runnable task) {
        return new RepeatingTimer(period, task);
    }
}
