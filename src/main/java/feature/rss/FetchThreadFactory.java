package feature.rss;

public class FetchThreadFactory {
}
