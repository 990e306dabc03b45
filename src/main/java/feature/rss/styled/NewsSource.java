package feature.rss.styled;

public class NewsSource {
}
