package feature.rss;

public class RssContext {
}
