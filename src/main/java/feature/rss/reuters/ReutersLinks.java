package feature.rss.reuters;

import java.util.List;

import feature.rss.LinkBatch;
import feature.rss.RssFeed;
import feature.rss.Tag;

/**
 * Switches of the Reuters news links: whether they are read at all, and whether failures to read
 * a feed are logged (quiet mode keeps the log free of them); adds the Reuters feeds of tags to a
 * refresh batch.
 */
public final class ReutersLinks {

    private static volatile boolean enabled = true;
    private static volatile boolean quietMode;

    private ReutersLinks() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Adds the Reuters feeds of the tags to the batch. */
    public static void addLinks(LinkBatch batch, ReutersSource source, Tag[] tags) {
        List feeds = source.feedsFor(tags).getFeeds();
        for (int i = 0; i < feeds.size(); i++) {
            batch.add((RssFeed) feeds.get(i));
        }
    }

    /** As addLinks for the tags of one table model, skipped while the Reuters links are off. */
    public static void addLinksFor(LinkBatch batch, ReutersSource source, Tag[] tags) {
        if (isEnabled()) {
            addLinks(batch, source, tags);
        }
    }

    public static boolean isQuietMode() {
        return quietMode;
    }

    public static void setQuietMode(boolean quiet) {
        quietMode = quiet;
    }
}
