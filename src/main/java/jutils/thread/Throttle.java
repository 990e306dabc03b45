package jutils.thread;

/** Runs its task at most once per interval, however often it is triggered. */
public class Throttle extends ScheduledTask {

    /** The interval of of(). */
    public static final int DEFAULT_INTERVAL = 250;

    public Throttle(int interval, Runnable task) {
        super(interval, task);
    }

    public static Throttle create(int interval, Runnable task) {
        return new Throttle(interval, task);
    }

    public static Throttle of(Runnable task) {
        return new Throttle(DEFAULT_INTERVAL, task);
    }
}
