package feature.rss;

import com.sun.syndication.fetcher.FetcherEvent;
import com.sun.syndication.fetcher.FetcherListener;

/**
 * Passes the fetcher's events on to the service: a retrieved feed is stored, and an unchanged one
 * is taken from the cache.
 */
class ColumnFilter implements FetcherListener {

    private final FeedFetcherService service;

    ColumnFilter(FeedFetcherService service) {
        this.service = service;
    }

    public void fetcherEvent(FetcherEvent event) {
        String type = event.getEventType();
        if (FetcherEvent.EVENT_TYPE_FEED_RETRIEVED.equals(type)) {
            FeedFetcherService.storeFeedFor(service, event.getUrlString(), event.getFeed());
        } else if (FetcherEvent.EVENT_TYPE_FEED_UNCHANGED.equals(type)) {
            FeedFetcherService.loadCachedFeedFor(service, event.getUrlString());
        }
    }
}
