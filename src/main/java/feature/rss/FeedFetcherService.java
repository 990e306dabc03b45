/*
 * Fetches syndication feeds by URL and hands each parsed SyndFeed to a pending entry keyed by that
 * URL in entryCache. fetch registers the source first. It then either parses a file: URL in place,
 * or hands the URL to the HTTP fetcher, which shares feedInfoCache and reports to fetcherListener.
 * A pending entry ends either completed with a feed (through storeFeed, or through loadCachedFeed
 * reading the cached SyndFeedInfo) or discarded on failure. The static helpers let other classes
 * in the package reach these private steps and the callback handler.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FeedFetcher;
import com.sun.syndication.fetcher.FetcherListener;
import com.sun.syndication.fetcher.impl.FeedFetcherCache;
import com.sun.syndication.fetcher.impl.HashMapFeedInfoCache;
import com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;
import com.sun.syndication.fetcher.impl.SyndFeedInfo;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.net.MalformedURLException;
import java.net.URL;

import jutils.AdjustmentSettings;

public class FeedFetcherService {

    private final SideChangeCallback handler;

    /**
     * The process-wide HashMapFeedInfoCache instance, passed to the fetcher below so both read and
     * write the same per-URL info; resetFeedInfo relies on this concrete type when it casts.
     */
    private final FeedFetcherCache feedInfoCache = HashMapFeedInfoCache.getInstance();

    private final FeedFetcher fetcher = new HttpURLFeedFetcher(feedInfoCache);

    private final MenuCleanupTask entryCache = new MenuCleanupTask(this, null);

    private final FetcherListener fetcherListener = new ColumnFilter(this);

    public FeedFetcherService(SideChangeCallback handler) {
        this.handler = handler;
        // Registered in the constructor so the listener is attached before any fetch call reaches
        // the fetcher.
        fetcher.addFetcherEventListener(fetcherListener);
    }

    /**
     * The source is registered before retrieval so that fetcher events can complete the pending
     * entry. On failure it is discarded and the cause is wrapped in FeedReadException.
     */
    public void fetch(FeedSource source)
            throws FeedReadException {
        String feedUrl = source.getUrl();
        entryCache.register(feedUrl, source);
        try {
            URL url = new URL(feedUrl);
            if ("file".equals(url.getProtocol())) {
                // a feed on this machine: the HTTP fetcher takes http addresses only
                try (XmlReader reader = new XmlReader(url)) {
                    storeFeed(feedUrl, new SyndFeedInput().build(reader));
                }
            } else {
                // Unlike the file branch, nothing in this method completes the entry for an HTTP
                // URL.
                fetcher.retrieveFeed(url);
            }
        } catch (Exception ex) {
            // Only the warning depends on quiet mode; the discard and the rethrow happen in every
            // failure case.
            if (!feature.rss.reuters.ReutersLinks.isQuietMode()) {
                AdjustmentSettings.logWarning("failed to read url [" + feedUrl + "]");
            }
            entryCache.discard(feedUrl);
            throw new FeedReadException(ex);
        }
    }

    /**
     * Replaces the cached info for the source's URL with an empty SyndFeedInfo, dropping any
     * stored feed data for it; a malformed URL is only logged.
     */
    void resetFeedInfo(FeedSource f) {
        try {
            ((HashMapFeedInfoCache) this.feedInfoCache).setFeedInfo(new URL(f.getUrl()), new SyndFeedInfo());
        } catch (MalformedURLException ex) {
            AdjustmentSettings.logException(ex);
        }
    }

    private void storeFeed(String url, SyndFeed content) {
        entryCache.complete(url, content);
    }

    private void loadCachedFeed(String feedUrl) {
        try {
            // HashMapFeedInfoCache returns null for an unknown URL, so the next line then throws
            // and the entry takes the same log-and-discard path as any other failure.
            SyndFeedInfo feedInfo = this.feedInfoCache.getFeedInfo(new URL(feedUrl));
            SyndFeed syndFeed = feedInfo.getSyndFeed();
            entryCache.complete(feedUrl, syndFeed);
        } catch (Exception ex) {
            AdjustmentSettings.logException(ex);
            entryCache.discard(feedUrl);
        }
    }

    /**
     * Package-level access to the private steps for code outside this instance; the service
     * argument must be non-null.
     */
    static void storeFeedFor(FeedFetcherService service, String url, SyndFeed content) {
        service.storeFeed(url, content);
    }

    static void loadCachedFeedFor(FeedFetcherService service, String feedUrl) {
        service.loadCachedFeed(feedUrl);
    }

    static SideChangeCallback getHandler(FeedFetcherService feedFetcherService) {
        return feedFetcherService.handler;
    }
}
