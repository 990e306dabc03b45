package jutils.thread;

import java.util.LinkedList;

import jutils.AdjustmentSettings;

/**
 * A thread that handles the events posted to it one at a time, in order; onQueueEmpty runs
 * each time the queue drains.
 */
public abstract class EventQueueThread extends Thread {

    private final LinkedList queue = new LinkedList();

    public EventQueueThread() {
        super("EventQueue");
        setDaemon(true);
    }

    /** Queues the event; the thread starts with the first one. */
    public void post(Object event) {
        synchronized (queue) {
            queue.addLast(event);
            queue.notifyAll();
        }
        synchronized (this) {
            if (getState() == State.NEW) {
                start();
            }
        }
    }

    public abstract void handle(Object event);

    /** Called when the last queued event was handled. */
    public void onQueueEmpty() {
    }

    public void run() {
        while (true) {
            Object event;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = queue.removeFirst();
            }
            try {
                handle(event);
            } catch (RuntimeException e) {
                AdjustmentSettings.logError(getName() + " failed on " + event, e);
            }
            boolean empty;
            synchronized (queue) {
                empty = queue.isEmpty();
            }
            if (empty) {
                onQueueEmpty();
            }
        }
    }
}
