/*
 * Subclasses ScheduledTask with its one-shot constructor, adding factories that return this
 * subtype, unstarted or already counting down.
 */
package jutils.thread;

/** A one-shot timer for table refreshes and editor updates. */
public class DelayedTask extends ScheduledTask {

    public DelayedTask(int delay, Runnable task) {
        super(delay, task);
    }

    public static DelayedTask create(int delay, Runnable task) {
        return new DelayedTask(delay, task);
    }

    /**
     * Starts at once; a negative delay counts as zero.
     */
    public static DelayedTask schedule(int delay, Runnable task) {
        DelayedTask t = new DelayedTask(delay, task);
        t.start();
        return t;
    }
}
