package feature.rss;

/**
 * A news feed to read, given by its address.
 */
public class FeedSource {

    private final String url;

    public FeedSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String toString() {
        return url;
    }
}
