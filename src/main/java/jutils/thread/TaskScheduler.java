package jutils.thread;

/**
 * Runs its task on the event thread soon after schedule(); schedules made before the task ran
 * are served by the same run.
 */
public class TaskScheduler extends ScheduledTask {

    /** The delay of a plain schedule(). */
    public static final int DEFAULT_DELAY = 100;

    public TaskScheduler(int delay, Runnable task) {
        super(delay, task);
    }

    public static TaskScheduler create(Runnable task) {
        return new TaskScheduler(DEFAULT_DELAY, task);
    }

    /** Starts a one-shot task after the delay. */
    public static ScheduledTask runAfter(int delay, Runnable task) {
        return ScheduledTask.schedule(delay, task);
    }

    public static TaskScheduler schedule(int delay, Runnable task) {
        TaskScheduler t = new TaskScheduler(delay, task);
        t.start();
        return t;
    }
}
