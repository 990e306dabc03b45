package jutils;

import jutils.thread.ScheduledTask;

/**
 * A named one-shot timer on the event thread. When it goes off it tells its listener: a
 * TimerListener gets onTimeout, an UpdateListener handleEvent, a RequestCallback onComplete,
 * a Runnable is run.
 */
public class DelayTimer {

    private final String name;
    private final Object listener;
    private final ScheduledTask timer;
    private long delay;

    public DelayTimer(String name, long delay, Object listener) {
        this.name = name;
        this.delay = delay;
        this.listener = listener;
        this.timer = new ScheduledTask(toInt(delay), new Runnable() {
            public void run() {
                fire();
            }
        });
    }

    /** Starts a timer and returns it. */
    public static DelayTimer schedule(String name, long delay, Object listener) {
        DelayTimer t = new DelayTimer(name, delay, listener);
        t.start(false);
        return t;
    }

    private static int toInt(long delay) {
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, delay));
    }

    /** Starts the countdown; a running timer is restarted when restart is true. */
    public void start(boolean restart) {
        if (restart) {
            reschedule();
        } else {
            timer.start();
        }
    }

    /** Starts the countdown again from the full delay. */
    public void reschedule() {
        timer.restart();
    }

    /** Starts the countdown again with a new delay. */
    public void restart(boolean restart, long newDelay) {
        timer.stop();
        delay = newDelay;
        timer.setDelay(toInt(newDelay));
        start(restart);
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public String getName() {
        return name;
    }

    public long getDelay() {
        return delay;
    }

    void fire() {
        if (listener instanceof TimerListener) {
            ((TimerListener) listener).onTimeout(this);
        } else if (listener instanceof UpdateListener) {
            ((UpdateListener) listener).handleEvent(new UpdateEvent(this));
        } else if (listener instanceof RequestCallback) {
            ((RequestCallback) listener).onComplete(new Request(name, this));
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }

    public String toString() {
        return name + "[" + delay + " ms]";
    }
}
