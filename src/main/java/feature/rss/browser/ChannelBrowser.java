package feature.rss.browser;

public class ChannelBrowser {
}
