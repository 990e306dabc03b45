package jclient;

/**
 * Drops every wait state of the view and restores its cursor, on the event thread.
 */
class AccountActionHandler implements Runnable {
    final ViewHost view;

    AccountActionHandler(ViewHost view) {
        this.view = view;
    }

    public void run() {
        WaitCursor.forceResetWait(view);
    }
}
