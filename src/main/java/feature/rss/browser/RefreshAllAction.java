package feature.rss.browser;

public class RefreshAllAction {
}
