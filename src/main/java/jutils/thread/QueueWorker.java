package jutils.thread;

import java.util.LinkedList;

import jutils.AdjustmentSettings;

/**
 * A thread that takes the messages given to onMessage from its queue, in order, and processes
 * them one at a time: with the handler, or by an override of process. A full queue drops the
 * oldest message.
 */
public class QueueWorker {

    /** The queue size when none is given. */
    public static final int DEFAULT_CAPACITY = 10000;

    private final LinkedList queue = new LinkedList();
    private final int capacity;
    private final MessageHandler handler;
    private Thread thread;
    private volatile boolean stopped;

    public QueueWorker() {
        this(DEFAULT_CAPACITY, null);
    }

    public QueueWorker(int capacity, MessageHandler handler) {
        this.capacity = capacity > 0 ? capacity : DEFAULT_CAPACITY;
        this.handler = handler;
    }

    /** Queues the message; the worker thread starts with the first one. */
    public void onMessage(Object message) {
        synchronized (queue) {
            if (stopped) {
                return;
            }
            if (queue.size() >= capacity) {
                Object dropped = queue.removeFirst();
                AdjustmentSettings.logWarning(getClass().getSimpleName() + " queue full, dropped " + dropped);
            }
            queue.addLast(message);
            if (thread == null) {
                thread = new Thread(new Runnable() {
                    public void run() {
                        loop();
                    }
                }, getClass().getSimpleName());
                thread.setDaemon(true);
                thread.start();
            }
            queue.notifyAll();
        }
    }

    /** Processes one message on the worker thread. */
    public void process(Object message) {
        if (handler != null) {
            handler.handleMessage(message);
        }
    }

    public int getPendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    /** Stops the worker; queued messages are dropped. */
    public void stop() {
        synchronized (queue) {
            stopped = true;
            queue.clear();
            queue.notifyAll();
        }
    }

    void loop() {
        while (true) {
            Object message;
            synchronized (queue) {
                while (queue.isEmpty() && !stopped) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                message = queue.removeFirst();
            }
            try {
                process(message);
            } catch (RuntimeException e) {
                AdjustmentSettings.logError(getClass().getSimpleName() + " failed on " + message, e);
            }
        }
    }
}
