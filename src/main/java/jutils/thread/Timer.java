/*
 * Same simple name as javax.swing.Timer, which ScheduledTask holds by full name.
 */
package jutils.thread;

/** A one-shot event thread timer. */
public class Timer extends ScheduledTask {

    public Timer(int delay, Runnable task) {
        super(delay, task);
    }

    public static Timer create(int delay, Runnable task) {
        return new Timer(delay, task);
    }

    /**
     * Returned already started; the task runs once.
     */
    public static Timer schedule(int delay, Runnable task) {
        Timer t = new Timer(delay, task);
        t.start();
        return t;
    }
}
