package feature.rss;

public class RssFeed {
}
