package jutils;

/**
 * A job that reads a file on a thread of its own. start runs parseFile there; a failure is
 * reported through onMessage.
 */
public abstract class AsyncJob {

    private Thread thread;

    /** Reads the file; the tag tells which part of it is wanted. */
    public abstract void parseFile(int tag);

    /** A message of the job: logged unless overridden. */
    public void onMessage(String message) {
        AdjustmentSettings.log(message);
    }

    public synchronized void start(final int tag) {
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new NamedThread(new Runnable() {
            public void run() {
                try {
                    parseFile(tag);
                } catch (RuntimeException e) {
                    onMessage("error: " + e);
                }
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits for a started job to end. */
    public void join() throws InterruptedException {
        Thread t;
        synchronized (this) {
            t = thread;
        }
        if (t != null) {
            t.join();
        }
    }
}
