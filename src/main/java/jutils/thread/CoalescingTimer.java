package jutils.thread;

/** A timer that serves all the triggers made while it counts down with one run of the task. */
public class CoalescingTimer extends ScheduledTask {

    public CoalescingTimer(int delay, Runnable task) {
        super(delay, task);
    }

    public static CoalescingTimer create(int delay, Runnable task) {
        return new CoalescingTimer(delay, task);
    }

    public static CoalescingTimer schedule(int delay, Runnable task) {
        CoalescingTimer t = new CoalescingTimer(delay, task);
        t.start();
        return t;
    }
}
