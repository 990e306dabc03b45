package feature.rss;

public class LinkBatch {
}
