package feature.rss.tabable;

public class NewsTab {
}
