package feature.rss.browser;

public class RefreshAction {
}
