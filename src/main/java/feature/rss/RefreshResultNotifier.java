package feature.rss;

/**
 * Runs on the event thread after one feed of a refresh was read: tells the news context's
 * listeners how many of the run's feeds are read.
 */
class RefreshResultNotifier implements Runnable {

    private final FeedRefresher refresher;
    private final int total;
    private final int downloaded;
    private final RssFeed feed;

    RefreshResultNotifier(FeedRefresher refresher, int total, int downloaded, RssFeed feed) {
        this.refresher = refresher;
        this.total = total;
        this.downloaded = downloaded;
        this.feed = feed;
    }

    public void run() {
        RssFeedManager.contextOf(refresher.owner).fireLoading(downloaded, total, feed.getUrl());
    }
}
