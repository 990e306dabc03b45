package jalrotor;

import javax.swing.SwingUtilities;

/**
 * Refreshes the account window once the account event queue has drained; the refresh itself runs
 * on the event dispatch thread.
 */
class AccountFrameRefreshTask implements Runnable {
    final AccountEventQueue queue;

    AccountFrameRefreshTask(AccountEventQueue queue) {
        this.queue = queue;
    }

    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        queue.frame.refresh();
    }
}
