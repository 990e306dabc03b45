package feature.rss.styled;

import feature.rss.LinkList;

/**
 * Shows the panel with the news items added.
 */
class ItemUpdateTask implements Runnable {

    final RssEventBridge bridge;
    final LinkList links;

    ItemUpdateTask(RssEventBridge bridge, LinkList links) {
        this.bridge = bridge;
        this.links = links;
    }

    public void run() {
        NewsPanel.update(bridge.owner);
    }
}
