package feature.rss;

public class EmptyLinkList {
}
