package jclient;

/**
 * Runs a job with the wait cursor shown on a view, see WaitCursor.wrapWithWaitCursor.
 */
class WaitCursorTask implements Runnable {
    final ViewHost view;
    private final Runnable job;

    WaitCursorTask(ViewHost view, Runnable job) {
        this.view = view;
        this.job = job;
    }

    public void run() {
        WaitCursor.runWithWaitCursor(view, job);
    }
}
