package feature.rss;

import feature.selector.SelectorEvent;

/**
 * Starts the news fetcher when the news feature is switched on, and stops it when it is off.
 */
class SelectorListener implements feature.selector.SelectorListener {

    private final RssFeedManager manager;

    SelectorListener(RssFeedManager manager) {
        this.manager = manager;
    }

    public void onSelectionChanged(SelectorEvent event) {
        if (event.isEnabled()) {
            manager.restart();
        } else {
            manager.checkFetcher();
        }
    }
}
