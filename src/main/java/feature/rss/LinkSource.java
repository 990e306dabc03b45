package feature.rss;

public class LinkSource {
}
