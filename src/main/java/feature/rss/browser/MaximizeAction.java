package feature.rss.browser;

public class MaximizeAction {
}
