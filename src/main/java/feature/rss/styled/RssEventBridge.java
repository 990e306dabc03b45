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

    public void onRefresh() {
        AdjustmentSettings.runLater(new RefreshTask(this));
    }

    public void onItemUpdate(LinkList items) {
        AdjustmentSettings.runLater(new ItemUpdateTask(this, items));
    }

    public void onNotify(TagLinkSet matchingNews) {
        AdjustmentSettings.runLater(new NotifyTask(this, matchingNews));
    }
}
