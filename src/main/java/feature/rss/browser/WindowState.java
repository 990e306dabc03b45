package feature.rss.browser;

public class WindowState {
}
