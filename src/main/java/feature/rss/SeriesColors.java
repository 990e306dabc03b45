package feature.rss;

/**
 * The supplier of a feed, as the entries read from the feed name it.
 */
public class SeriesColors extends NewsSource {

    public SeriesColors(String name, String url, String provider) {
        super(name, url, provider);
    }
}
