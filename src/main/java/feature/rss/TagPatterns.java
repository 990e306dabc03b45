package feature.rss;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import belvalio.LinkPattern;

/**
 * Turns link patterns and news tags into the feeds to read: each pattern's text is a feed URL in
 * which {0} stands for the tag's value.
 */
public final class TagPatterns {

    public static final String PLACEHOLDER = "{0}";

    private TagPatterns() {
    }

    /** One feed for each pattern and tag; patterns without the placeholder are left out. */
    public static LinkBatch match(LinkPattern[] patterns, Tag[] tags) {
        LinkBatch batch = new LinkBatch();
        for (int i = 0; i < patterns.length; i++) {
            String text = patterns[i].getText();
            if (text == null || text.indexOf(PLACEHOLDER) < 0) {
                continue;
            }
            for (int j = 0; j < tags.length; j++) {
                batch.add(new TagFeed(text.replace(PLACEHOLDER, encode(tags[j].getValue())), tags[j]));
            }
        }
        return batch;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
