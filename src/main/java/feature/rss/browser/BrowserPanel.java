package feature.rss.browser;

public class BrowserPanel {
}
