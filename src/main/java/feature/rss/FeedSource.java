package feature.rss;

public class FeedSource {
}
