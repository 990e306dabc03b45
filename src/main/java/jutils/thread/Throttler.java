package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import jutils.Callback;

/**
 * Collects items, or plain triggers, and hands them on at most once per interval on the event
 * thread. The target is a Runnable (run once per interval), a Callback (given the list of the
 * items collected since the last run) or a Consumer (given each of them in turn).
 */
public class Throttler {

    private final Object target;
    private final List items = new ArrayList();
    private final ScheduledTask timer;
    private boolean stopped;

    public Throttler(int interval, Object target) {
        this.target = target;
        this.timer = new ScheduledTask(interval, new Runnable() {
            public void run() {
                flush();
            }
        });
    }

    public static Throttler create(int interval, Object target) {
        return new Throttler(interval, target);
    }

    /** Asks for a run without an item. */
    public void trigger() {
        if (!stopped) {
            timer.trigger();
        }
    }

    /** Adds an item for the next run. */
    public void add(Object item) {
        synchronized (items) {
            if (!stopped) {
                items.add(item);
            }
        }
        trigger();
    }

    /** Stops: pending items are dropped and later ones are ignored. */
    public void stop() {
        stopped = true;
        timer.stop();
        synchronized (items) {
            items.clear();
        }
    }

    void flush() {
        List batch;
        synchronized (items) {
            batch = new ArrayList(items);
            items.clear();
        }
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        } else if (target instanceof Callback) {
            ((Callback) target).onEvent(batch);
        } else if (target instanceof java.util.function.Consumer) {
            for (int i = 0; i < batch.size(); i++) {
                ((java.util.function.Consumer) target).accept(batch.get(i));
            }
        }
    }
}
