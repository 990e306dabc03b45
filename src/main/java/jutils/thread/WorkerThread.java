package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import jutils.AdjustmentSettings;

/**
 * Handles queued updates in batches. Each run takes the updates queued so far, handles them in
 * order with handleUpdate and then calls onQueueProcessed once. A timer may call run, or the
 * thread may be started for one pass.
 */
public abstract class WorkerThread extends Thread {

    private final List queue = new ArrayList();

    public WorkerThread() {
        super("WorkerThread");
        setDaemon(true);
    }

    public WorkerThread(String name) {
        super(name);
        setDaemon(true);
    }

    /** Queues an update for the next run. */
    public void addUpdate(Object update) {
        synchronized (queue) {
            queue.add(update);
        }
    }

    public int getPendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    public abstract void handleUpdate(Object update);

    /** Called after each batch of updates. */
    public void onQueueProcessed() {
    }

    public void run() {
        List batch;
        synchronized (queue) {
            batch = new ArrayList(queue);
            queue.clear();
        }
        for (int i = 0; i < batch.size(); i++) {
            try {
                handleUpdate(batch.get(i));
            } catch (RuntimeException e) {
                AdjustmentSettings.logError(getName() + " failed on " + batch.get(i), e);
            }
        }
        onQueueProcessed();
    }
}
