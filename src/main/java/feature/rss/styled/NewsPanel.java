package feature.rss.styled;

public class NewsPanel {
}
