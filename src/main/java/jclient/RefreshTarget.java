package jclient;

import javax.swing.SwingUtilities;

/**
 * Something whose data can be reloaded on demand: refreshing it runs its reload and notes the
 * time. A refresh asked for from any thread runs on the event thread (TargetRefreshTask).
 */
class RefreshTarget {

    private final Runnable reload;

    private long lastRefresh;

    RefreshTarget(Runnable reload) {
        this.reload = reload;
    }

    /** Refreshes the target on the event thread. */
    void refreshLater() {
        SwingUtilities.invokeLater(new TargetRefreshTask(this));
    }

    /** The time of the last refresh in milliseconds, 0 before the first. */
    long getLastRefresh() {
        return lastRefresh;
    }

    static void refresh(RefreshTarget target) {
        target.lastRefresh = System.currentTimeMillis();
        target.reload.run();
    }
}
