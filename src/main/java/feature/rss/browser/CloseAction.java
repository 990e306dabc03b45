package feature.rss.browser;

public class CloseAction {
}
