package feature.rss;

/**
 * Told how far the reading of the news has come: loading with its progress, or idle with the last
 * message.
 */
public interface StatusListener {

    void setLoading(int downloaded, int total, String lastTitle);

    void setIdle(String lastMsg);
}
