package jutils.thread;

/** A one-shot timer that restart() sets back to the full delay, so the task runs after the last restart. */
public class RestartableTimer extends ScheduledTask {

    public RestartableTimer(int delay, Runnable task) {
        super(delay, task);
    }

    public static RestartableTimer create(int delay, Runnable task) {
        return new RestartableTimer(delay, task);
    }

    public static RestartableTimer schedule(int delay, Runnable task) {
        RestartableTimer t = new RestartableTimer(delay, task);
        t.start();
        return t;
    }
}
