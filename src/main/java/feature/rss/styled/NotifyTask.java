package feature.rss.styled;

import feature.rss.TagLinkSet;

/**
 * Shows the panel with the news items found for a tag.
 */
class NotifyTask implements Runnable {

    final RssEventBridge bridge;
    final TagLinkSet links;

    NotifyTask(RssEventBridge bridge, TagLinkSet links) {
        this.bridge = bridge;
        this.links = links;
    }

    public void run() {
        NewsPanel.update(bridge.owner);
    }
}
