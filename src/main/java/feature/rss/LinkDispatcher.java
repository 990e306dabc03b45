package feature.rss;

public class LinkDispatcher {
}
