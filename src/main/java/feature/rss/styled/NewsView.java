package feature.rss.styled;

public class NewsView {
}
