package jclient;

/**
 * Puts the view into a wait state (one more nested wait) on the event thread.
 */
class ClearingComparator implements Runnable {
    final ViewHost view;

    ClearingComparator(ViewHost view) {
        this.view = view;
    }

    public void run() {
        WaitCursor.enterWaitState(view);
    }
}
