package feature.rss;

/**
 * Marks the package constructor of FeedRefresher that the feed manager calls; never made.
 */
final class RefresherAccess {

    private RefresherAccess() {
    }
}
