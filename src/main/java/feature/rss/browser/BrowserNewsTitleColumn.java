package feature.rss.browser;

public class BrowserNewsTitleColumn {
}
