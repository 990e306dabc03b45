package jutils;

/**
 * A thread with a name of its own that logs what it dies of instead of printing it to the
 * console.
 */
public class NamedThread extends Thread {

    public NamedThread(String name) {
        super(name);
        init();
    }

    public NamedThread(Runnable task, String name) {
        super(task, name);
        init();
    }

    private void init() {
        setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                AdjustmentSettings.logError("Uncaught exception in thread " + t.getName(), e);
            }
        });
    }
}
