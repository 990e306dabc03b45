package jutils.thread;

/** Runs the task every period milliseconds between start and stop. */
public class RefreshTimer extends ScheduledTask {

    public RefreshTimer(int period, Runnable task) {
        super(period, task, true);
    }

    public static RefreshTimer create(int period, Runnable task) {
        return new RefreshTimer(period, task);
    }
}
