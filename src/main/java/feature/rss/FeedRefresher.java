/*
 * Starts per-feed refresh timers and posts UI notifications on the Swing event thread. count is a
 * synchronized counter raised by increment, and lastSeen is fixed at construction for comparison
 * with it.
 */
package feature.rss;

import javax.swing.SwingUtilities;

 final class FeedRefresher implements AccountCellEditor {

    private int count;
    private final int lastSeen;
    final RssFeedManager owner;

    protected synchronized int getCount() {
        return count;
    }

    private FeedRefresher(RssFeedManager owner, int lastSeen) {
        this.owner = owner;
        count = 0;
        this.lastSeen = lastSeen;
    }

    public void schedule(RssFeed feed) {
        // The timer is the owner's priority timer when feed.isPriority() is true and its standard
        // timer otherwise; each call starts a new task.
        new RefreshTimerTask(this,
                feed.isPriority()
                        ? RssFeedManager.priorityTimerOf(owner)
                        : RssFeedManager.standardTimerOf(owner),
                60000L, feed).start();
    }

    protected void notifyIfChanged() {
        // Notifies when the count still equals lastSeen, or, whatever the count, when the owner's
        // options are enabled.
        if ((lastSeen == getCount()) || RssFeedManager.optionsOf(owner).isEnabled()) {
            SwingUtilities.invokeLater(new ChangeNotifier(this));
        }
    }

    protected synchronized void increment() {
        count++;
    }

    private void notifyListener(RssFeed feature) {
        // Both values are read here, before invokeLater, so the notifier gets the counts as they
        // stood at call time and not after later increments.
        final int seen = lastSeen;
        final int current = getCount();
        SwingUtilities.invokeLater(new RefreshResultNotifier(this, seen, current, feature));
    }

    FeedRefresher(RssFeedManager owner, int lastSeen, RefresherAccess access) {
        this(owner, lastSeen);
    }

    static void notifyListenerFor(FeedRefresher timerLine, RssFeed f) {
        timerLine.notifyListener(f);
    }
}
