package feature.rss.browser;

public class LinkPanel {
}
