package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * Receives each feed that the feed fetcher service read, fresh or from its cache.
 */
public interface SideChangeCallback {

    void feedRead(FeedSource source, SyndFeed feed);
}
