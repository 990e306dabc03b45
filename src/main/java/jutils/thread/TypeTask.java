package jutils.thread;

/** A one-shot event thread timer for the load checks. */
public class TypeTask extends ScheduledTask {

    public TypeTask(int delay, Runnable task) {
        super(delay, task);
    }

    public static TypeTask create(int delay, Runnable task) {
        return new TypeTask(delay, task);
    }

    public static TypeTask schedule(int delay, Runnable task) {
        TypeTask t = new TypeTask(delay, task);
        t.start();
        return t;
    }
}
