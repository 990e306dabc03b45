package jutils;

import jutils.thread.ScheduledTask;

/** A named task that goes off once, a delay after it is lit; it can be put out before. */
public class Fuse {

    private final String description;
    private final ScheduledTask timer;

    private Fuse(String description, long delay, final Runnable task) {
        this.description = description;
        this.timer = new ScheduledTask((int) Math.min(Integer.MAX_VALUE, Math.max(0, delay)), new Runnable() {
            public void run() {
                AdjustmentSettings.log(Fuse.this.description + " goes off");
                task.run();
            }
        });
    }

    /** A lit fuse. */
    public static Fuse create(String description, long delay, Runnable task) {
        Fuse f = new Fuse(description, delay, task);
        f.timer.start();
        return f;
    }

    public void cancel() {
        timer.stop();
    }

    public boolean isLit() {
        return timer.isRunning();
    }

    public String getDescription() {
        return description;
    }
}
