package feature.rss.browser;

public class FilterBar {
}
