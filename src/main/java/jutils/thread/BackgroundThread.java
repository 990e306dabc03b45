package jutils.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jutils.AdjustmentSettings;

/**
 * One named daemon thread that runs the tasks given to execute, in order. At most maxPending
 * tasks wait; a task beyond that is refused and logged.
 */
public class BackgroundThread {

    private final String name;
    private final ThreadPoolExecutor executor;

    public BackgroundThread(final String name, int maxPending) {
        this.name = name;
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(Math.max(1, maxPending)), new ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, name);
                        t.setDaemon(true);
                        return t;
                    }
                });
    }

    public static BackgroundThread create(String name, int maxPending) {
        return new BackgroundThread(name, maxPending);
    }

    /** Queues the task; false when too many tasks wait or the thread was shut down. */
    public boolean execute(final Runnable task) {
        try {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        AdjustmentSettings.logError(name + " task failed", e);
                    }
                }
            });
            return true;
        } catch (RejectedExecutionException e) {
            AdjustmentSettings.logWarning(name + ": task refused, " + executor.getQueue().size() + " pending");
            return false;
        }
    }

    public int getPendingCount() {
        return executor.getQueue().size();
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    /** Stops the thread; tasks still waiting are dropped. */
    public void stop() {
        shutdown();
    }
}
