package feature.rss;

public class Link {
}
