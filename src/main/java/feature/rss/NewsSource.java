package feature.rss;

/**
 * The source of the items of a news feed.
 */
public class NewsSource extends LinkSource {

    /** The source of the empty news item. */
    public static final NewsSource NONE = new NewsSource("", "", "");

    public NewsSource(String name, String url, String provider) {
        super(name, url, provider);
    }
}
