package feature.rss.browser;

public class AddAnotherAction {
}
