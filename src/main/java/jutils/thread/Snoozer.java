/*
 * A ScheduledTask with the one-shot constructor; its factories return this subtype, run on the
 * event thread.
 */
package jutils.thread;

/** Runs the task once after the delay. */
public class Snoozer extends ScheduledTask {

    public Snoozer(int delay, Runnable task) {
        super(delay, task);
    }

    public static Snoozer create(int delay, Runnable task) {
        return new Snoozer(delay, task);
    }

    /**
     * Returned counting down, so start() does nothing until it fires or stops.
     */
    public static Snoozer schedule(int delay, Runnable task) {
        Snoozer t = new Snoozer(delay, task);
        t.start();
        return t;
    }
}
