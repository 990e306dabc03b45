package jutils.thread;

/**
 * Runs its task once things calm down: a quiet period (the maximum delay times the quiet
 * fraction) after the last schedule(), but no later than the maximum delay after the first
 * schedule that is still pending.
 */
public class Debouncer {

    private final int maxDelay;
    private final ScheduledTask quietTimer;
    private final ScheduledTask maxTimer;

    public Debouncer(int maxDelay, double quietFraction, final Runnable task) {
        this.maxDelay = maxDelay;
        Runnable run = new Runnable() {
            public void run() {
                cancel();
                task.run();
            }
        };
        this.quietTimer = new ScheduledTask((int) Math.round(maxDelay * quietFraction), run);
        this.maxTimer = new ScheduledTask(maxDelay, run);
    }

    /** Runs the task the delay after the first pending schedule, later ones joining that run. */
    public static Debouncer create(int delay, Runnable task) {
        return new Debouncer(delay, 1.0, task);
    }

    public void schedule() {
        quietTimer.restart();
        maxTimer.trigger();
    }

    /** Asks for a run on account of the item; the task looks at the current state itself. */
    public void submit(Object item) {
        schedule();
    }

    public void cancel() {
        quietTimer.stop();
        maxTimer.stop();
    }

    public boolean isPending() {
        return quietTimer.isRunning() || maxTimer.isRunning();
    }

    public int getMaxDelay() {
        return maxDelay;
    }
}
