package jclient;

/**
 * Ends one nested wait state of the view on the event thread.
 */
class ClearingCallbackImpl implements Runnable {
    final ViewHost view;

    ClearingCallbackImpl(ViewHost view) {
        this.view = view;
    }

    public void run() {
        WaitCursor.exitWaitState(view);
    }
}
