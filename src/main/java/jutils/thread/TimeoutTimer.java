package jutils.thread;

/** Runs the task when the delay passes without a cancel. */
public class TimeoutTimer extends ScheduledTask {

    public TimeoutTimer(int delay, Runnable task) {
        super(delay, task);
    }

    public static TimeoutTimer create(int delay, Runnable task) {
        return new TimeoutTimer(delay, task);
    }

    public static TimeoutTimer schedule(int delay, Runnable task) {
        TimeoutTimer t = new TimeoutTimer(delay, task);
        t.start();
        return t;
    }
}
