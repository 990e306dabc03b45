package feature.rss.browser;

public class BrowserOptions {
}
