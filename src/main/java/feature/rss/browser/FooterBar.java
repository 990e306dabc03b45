package feature.rss.browser;

public class FooterBar {
}
