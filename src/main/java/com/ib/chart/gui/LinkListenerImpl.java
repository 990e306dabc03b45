package com.ib.chart.gui;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import feature.rss.Link;
import feature.rss.LinkList;
import feature.rss.LinkListener;
import feature.rss.TagLinkSet;

/**
 * Receives the news of the chart's subscribed contract and shows each news item on the chart.
 */
class LinkListenerImpl
implements LinkListener {
    final ChartPanel window;

    LinkListenerImpl(ChartPanel window) {
        this.window = window;
    }

    @Override
    public void linksAdded(LinkList links) {
        Set items = new LinkedHashSet();
        for (int i = 0; i < links.size(); ++i) {
            items.add(links.at(i));
        }
        this.show(items);
    }

    /**
     * Only the news items of the set are shown; its other entries are not news of the chart.
     */
    @Override
    public void linksAdded(TagLinkSet links) {
        Set items = new LinkedHashSet();
        Iterator iterator = links.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (entry instanceof Link) {
                items.add(entry);
            }
        }
        this.show(items);
    }

    @Override
    public void refresh() {
        this.window.refreshCanvas();
    }

    private void show(Set items) {
        if (!items.isEmpty()) {
            this.window.showAlerts(items);
        }
    }
}
