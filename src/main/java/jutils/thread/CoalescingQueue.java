package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import jutils.Callback;

/**
 * Items posted within one interval are handed on together, in order, on the event thread: to a
 * Callback as the list, or one by one to a Runnable item's run() when the consumer is null.
 */
public class CoalescingQueue {

    private final Object consumer;
    private final List pending = new ArrayList();
    private final ScheduledTask timer;

    public CoalescingQueue(int interval, Object consumer) {
        this.consumer = consumer;
        this.timer = new ScheduledTask(interval, new Runnable() {
            public void run() {
                drain();
            }
        });
    }

    public void post(Object item) {
        synchronized (pending) {
            pending.add(item);
        }
        timer.trigger();
    }

    public int size() {
        synchronized (pending) {
            return pending.size();
        }
    }

    void drain() {
        List batch;
        synchronized (pending) {
            batch = new ArrayList(pending);
            pending.clear();
        }
        if (consumer instanceof Callback) {
            ((Callback) consumer).onEvent(batch);
        } else if (consumer instanceof Runnable) {
            ((Runnable) consumer).run();
        } else {
            for (int i = 0; i < batch.size(); i++) {
                if (batch.get(i) instanceof Runnable) {
                    ((Runnable) batch.get(i)).run();
                }
            }
        }
    }
}
