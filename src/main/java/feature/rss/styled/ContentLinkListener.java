package feature.rss.styled;

public class ContentLinkListener {
}
