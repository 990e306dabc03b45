package feature.rss;

/**
 * Schedules the reading of a feed.
 */
interface AccountCellEditor {

    void schedule(RssFeed feed);
}
