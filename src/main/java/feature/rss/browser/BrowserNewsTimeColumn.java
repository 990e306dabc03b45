package feature.rss.browser;

public class BrowserNewsTimeColumn {
}
