package solleza;

/**
 * The chart data owner of one historical market data session, with the live feed that
 * supplies its updates.
 */
public class HmdsSession extends ChartContext
{
    /**
     * A live data feed: the modes it supports and its configuration.
     */
    public interface Feed
    {
        boolean supports(int mode);

        FeedConfig getConfig();
    }

    /**
     * The configured mode of a feed.
     */
    public interface FeedConfig
    {
        int getMode();
    }

    private final Feed feed;

    public HmdsSession(Object owner, Feed feed)
    {
        super(owner);
        this.feed = feed;
    }

    public Feed getFeed()
    {
        return feed;
    }
}
