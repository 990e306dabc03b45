package jutils.thread;

/** A one-shot timer: the task runs once, delay milliseconds after start. */
public class DelayTimer extends ScheduledTask {

    public DelayTimer(int delay, Runnable task) {
        super(delay, task);
    }

    public static DelayTimer create(int delay, Runnable task) {
        return new DelayTimer(delay, task);
    }

    public static DelayTimer schedule(int delay, Runnable task) {
        DelayTimer t = new DelayTimer(delay, task);
        t.start();
        return t;
    }
}
