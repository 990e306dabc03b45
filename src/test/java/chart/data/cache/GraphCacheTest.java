/*
 * Checks GraphCache's holder counting of chart entries by key, and that a copy of the cache can be
 * deactivated without touching the original entries.
 */
package chart.data.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphCacheTest {

    @Test
    public void anEntryStaysUntilItsLastHolderReleasesIt() {
        GraphCache cache = new GraphCache(null);
        ChartEntry first = new ChartEntry(null, null);
        cache.putGraph("AAPL@1d", first);
        // A second put under a key already in use keeps the first entry rather than replacing it.
        cache.putGraph("AAPL@1d", new ChartEntry(null, null));
        assertSame(first, cache.getGraph("AAPL@1d"));

        // Each remove drops one holder. The entry leaves the cache, and stops being in use, only
        // after the second remove.
        cache.removeGraph("AAPL@1d");
        assertSame(first, cache.getGraph("AAPL@1d"));
        cache.removeGraph("AAPL@1d");
        assertNull(cache.getGraph("AAPL@1d"));
        assertFalse(first.isInUse());
    }

    @Test
    public void aDeactivatedCopyLeavesTheActiveEntriesAlone() {
        GraphCache cache = new GraphCache(null);
        ChartEntry entry = new ChartEntry(null, null);
        cache.putGraph("IBM@1h", entry);
        entry.setFetched(true);
        entry.setResponded(true);

        // The copy holds its own entry objects, so deactivateAll resets the fetched and responded
        // flags on those objects only.
        GraphCache copy = cache.copy();
        copy.deactivateAll();
        QueryEntry copied = copy.getGraph("IBM@1h");
        assertNotSame(entry, copied);
        assertFalse(copied.isFetched());
        assertFalse(copied.isResponded());
        assertTrue(entry.isFetched());
        assertTrue(entry.isResponded());
    }
}
