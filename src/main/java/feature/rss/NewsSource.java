package feature.rss;

public enum NewsSource {
    ;
}
