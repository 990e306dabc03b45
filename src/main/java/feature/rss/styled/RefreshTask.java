package feature.rss.styled;

/**
 * Shows the news of the panel afresh.
 */
class RefreshTask implements Runnable {

    final RssEventBridge bridge;

    RefreshTask(RssEventBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        NewsPanel.update(bridge.owner);
    }
}
