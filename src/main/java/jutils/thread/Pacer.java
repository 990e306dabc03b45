package jutils.thread;

/** Runs the task at most once per delay however often it is scheduled. */
public class Pacer extends ScheduledTask {

    public Pacer(int delay, Runnable task) {
        super(delay, task);
    }

    public static Pacer create(int delay, Runnable task) {
        return new Pacer(delay, task);
    }

    public static Pacer schedule(int delay, Runnable task) {
        Pacer t = new Pacer(delay, task);
        t.start();
        return t;
    }
}
