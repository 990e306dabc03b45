package feature.rss.browser;

public class ConfigureAction {
}
