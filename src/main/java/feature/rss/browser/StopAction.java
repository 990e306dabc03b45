package feature.rss.browser;

public class StopAction {
}
