package feature.rss;

public interface StatusListener {
}
