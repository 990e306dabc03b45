package feature.rss.reuters;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import feature.rss.LinkBatch;
import feature.rss.RssFeed;
import feature.rss.SeriesColors;
import feature.rss.Tag;
import feature.rss.TagLinkListener;

import jclient.Instrument2;

/**
 * Switches of the Reuters news links: whether they are read at all, and whether failures to read
 * a feed are logged (quiet mode keeps the log free of them); adds the Reuters feeds of tags to a
 * refresh batch.
 */
public final class ReutersLinks {

    /** The supplier the headlines of the top news tick are shown under. */
    private static final SeriesColors TOP_NEWS = new SeriesColors("Reuters", "", "Reuters");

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

    /**
     * Reads the headlines of a top news tick and gives the newest to the contract's market data,
     * where the news columns show it. The payload is UTF-8 text, one headline a line, each as
     * "time;title;link" with the time in milliseconds; blank lines are skipped. A malformed line
     * throws; the headlines before it are kept.
     */
    public static void parse(byte[] data, Instrument2 instrument) {
        String[] lines = new String(data, StandardCharsets.UTF_8).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().length() == 0) {
                continue;
            }
            String[] fields = lines[i].split(";", 3);
            if (fields.length < 3) {
                throw new IllegalArgumentException("top news headline without time, title and link: " + lines[i]);
            }
            Date time = new Date(Long.parseLong(fields[0].trim()));
            instrument.getContract().setLastNews(new TagLinkListener(fields[1], null, fields[2].trim(), time, TOP_NEWS));
        }
    }

    public static boolean isQuietMode() {
        return quietMode;
    }

    public static void setQuietMode(boolean quiet) {
        quietMode = quiet;
    }
}
