package feature.rss;

/**
 * A configured news feed. Priority feeds are refreshed on a timer of their own.
 */
public class RssFeed extends FeedSource {

    private final boolean priority;

    public RssFeed(String url, boolean priority) {
        super(url);
        this.priority = priority;
    }

    public boolean isPriority() {
        return priority;
    }
}
