package feature.rss;

import java.util.Timer;
import java.util.TimerTask;

import jutils.AdjustmentSettings;

/**
 * Reads one feed on a timer, every period, and tells the refresher's listener after each read.
 */
class RefreshTimerTask extends TimerTask {

    private final FeedRefresher refresher;
    private final Timer timer;
    private final long period;
    private final RssFeed feed;

    RefreshTimerTask(FeedRefresher refresher, Timer timer, long period, RssFeed feed) {
        this.refresher = refresher;
        this.timer = timer;
        this.period = period;
        this.feed = feed;
    }

    /** The first read comes one period after the start. */
    void start() {
        timer.schedule(this, period, period);
    }

    public void run() {
        try {
            RssFeedManager.feedServiceOf(refresher.owner).fetch(feed);
        } catch (FeedReadException e) {
            AdjustmentSettings.logWarning("news feed not read [" + feed.getUrl() + "]");
        }
        FeedRefresher.notifyListenerFor(refresher, feed);
    }
}
