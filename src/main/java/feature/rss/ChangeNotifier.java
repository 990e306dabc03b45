package feature.rss;

import java.text.DateFormat;
import java.util.Date;

/**
 * Runs on the event thread after feeds of a refresh were read: tells the news context's
 * listeners that reading is idle, with the time of the notice.
 */
class ChangeNotifier implements Runnable {

    private final FeedRefresher refresher;

    ChangeNotifier(FeedRefresher refresher) {
        this.refresher = refresher;
    }

    public void run() {
        RssFeedManager.contextOf(refresher.owner)
                .fireIdle(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
    }
}
