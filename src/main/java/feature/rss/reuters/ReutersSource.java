package feature.rss.reuters;

import belvalio.LinkPattern;

import feature.rss.LinkBatch;
import feature.rss.Tag;
import feature.rss.TagPatterns;

/**
 * The Reuters feeds of the session: link patterns, as in the news settings, whose feeds are read
 * for every tag besides the user's own patterns. It holds none until they are set.
 */
public class ReutersSource {

    private LinkPattern[] patterns = new LinkPattern[0];

    public synchronized LinkPattern[] getPatterns() {
        return patterns;
    }

    public synchronized void setPatterns(LinkPattern[] patterns) {
        this.patterns = patterns == null ? new LinkPattern[0] : patterns;
    }

    /** The Reuters feeds of the tags. */
    public LinkBatch feedsFor(Tag[] tags) {
        return TagPatterns.match(getPatterns(), tags);
    }
}
