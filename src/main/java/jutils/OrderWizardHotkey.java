package jutils;

/**
 * A named polling task: after start(interval) it runs its task on a thread of its own every
 * interval milliseconds until stop.
 */
public class OrderWizardHotkey {

    private final String name;
    private final Runnable task;
    private Thread thread;
    private volatile boolean executing;

    public OrderWizardHotkey(String name, Runnable task) {
        this.name = name;
        this.task = task;
    }

    public synchronized void start(final long interval) {
        if (thread != null) {
            return;
        }
        thread = new NamedThread(new Runnable() {
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    executing = true;
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        AdjustmentSettings.logError(name + " failed", e);
                    } finally {
                        executing = false;
                    }
                    if (!AdjustmentSettings.pause(interval)) {
                        return;
                    }
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /** True between start and stop. */
    public synchronized boolean isScheduled() {
        return thread != null;
    }

    /** True while the task runs. */
    public boolean isExecuting() {
        return executing;
    }
}
