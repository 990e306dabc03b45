/*
 * Checks how link patterns turn tags into feeds. TagPatterns.match fills the {0} placeholder of
 * each pattern with each tag, skipping patterns without a placeholder. ReutersLinks adds its
 * source's feeds to a batch only while it is enabled.
 */
package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import belvalio.LinkPattern;

import feature.rss.reuters.ReutersLinks;
import feature.rss.reuters.ReutersSource;

public class TagPatternsTest {

    @Test
    public void eachPatternWithThePlaceholderGivesOneFeedATag() {
        TagRegistry registry = new TagRegistry();
        Tag symbol = registry.symbolTag("BRK B");
        Tag id = registry.idTag("8314");
        // Two patterns and two tags give two feeds, because the fixed pattern has no placeholder
        // and yields none.
        LinkBatch batch = TagPatterns.match(new LinkPattern[] {
                new LinkPattern("http://localhost/news?s={0}"), new LinkPattern("http://localhost/fixed") },
                new Tag[] { symbol, id });

        List feeds = batch.getFeeds();
        assertEquals(2, feeds.size());
        // The space in BRK B is encoded as a plus, as in form URL encoding.
        assertEquals("http://localhost/news?s=BRK+B", ((RssFeed) feeds.get(0)).getUrl());
        assertSame(symbol, ((TagFeed) feeds.get(0)).getTag());
        // Feeds follow the tag order, the symbol first and the id second, and the first keeps its
        // tag.
        assertEquals("http://localhost/news?s=8314", ((RssFeed) feeds.get(1)).getUrl());
    }

    @Test
    public void reutersFeedsJoinTheBatchOnlyWhileEnabled() {
        ReutersSource source = new ReutersSource();
        source.setPatterns(new LinkPattern[] { new LinkPattern("http://localhost/reuters/{0}") });
        Tag[] tags = { new TagRegistry().symbolTag("IBM") };
        LinkBatch batch = new LinkBatch();
        try {
            ReutersLinks.setEnabled(false);
            ReutersLinks.addLinksFor(batch, source, tags);
            // Disabled, addLinksFor adds nothing, though the source holds a pattern.
            assertEquals(0, batch.size());
            ReutersLinks.setEnabled(true);
            ReutersLinks.addLinksFor(batch, source, tags);
            assertEquals("http://localhost/reuters/IBM", ((RssFeed) batch.getFeeds().get(0)).getUrl());
        } finally {
            // The enabled switch is shared state, so it is set back to true whatever the outcome.
            ReutersLinks.setEnabled(true);
        }
    }
}
