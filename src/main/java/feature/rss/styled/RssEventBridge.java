/*
 * Relays RSS link events to the NewsPanel by queuing one task per event through
 * AdjustmentSettings.runLater: a RefreshTask, an ItemUpdateTask for added links, or a NotifyTask
 * for tag-matched news.
 */
package feature.rss.styled;

import feature.rss.LinkList;
import feature.rss.LinkListener;
import feature.rss.TagLinkSet;

import jutils.AdjustmentSettings;

class RssEventBridge implements LinkListener {

    final NewsPanel owner;

    RssEventBridge(NewsPanel newsPanel) {
        owner = newsPanel;
    }

    public void refresh() {
        AdjustmentSettings.runLater(new RefreshTask(this));
    }

    public void linksAdded(LinkList items) {
        AdjustmentSettings.runLater(new ItemUpdateTask(this, items));
    }

    public void linksAdded(TagLinkSet matchingNews) {
        AdjustmentSettings.runLater(new NotifyTask(this, matchingNews));
    }
}
