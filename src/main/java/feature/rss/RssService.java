package feature.rss;

public class RssService {
}
