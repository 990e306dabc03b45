package feature.rss;

public class TagLinkSet {
}
