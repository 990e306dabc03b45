package feature.rss;

import java.util.HashMap;
import java.util.Map;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * The feeds that the fetcher service is reading, by address. A read feed completes its entry and
 * goes to the handler; a failed one is discarded.
 */
class MenuCleanupTask {

    private final FeedFetcherService service;
    /** Handler that overrides the service's own; null to use the service's. */
    private final SideChangeCallback handler;
    private final Map pending = new HashMap();

    MenuCleanupTask(FeedFetcherService service, SideChangeCallback handler) {
        this.service = service;
        this.handler = handler;
    }

    synchronized void register(String url, FeedSource source) {
        pending.put(url, source);
    }

    /**
     * Hands the feed to the handler, once per registration; a feed for an address that is not
     * pending is dropped and false returned.
     */
    boolean complete(String url, SyndFeed feed) {
        FeedSource source;
        synchronized (this) {
            source = (FeedSource) pending.remove(url);
        }
        if (source == null || feed == null) {
            return false;
        }
        SideChangeCallback target = handler != null ? handler : FeedFetcherService.getHandler(service);
        if (target != null) {
            target.feedRead(source, feed);
        }
        return true;
    }

    synchronized void discard(String url) {
        pending.remove(url);
    }

    synchronized boolean isPending(String url) {
        return pending.containsKey(url);
    }
}
