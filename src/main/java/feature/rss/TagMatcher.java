/*
 * Visitor for NewsIndex.findTags: for each tag it scans a snapshot of the tag's list, and adds the
 * tag to the shared result set when any entry's body matches the query.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;

import jutils.AdjustmentSettings;

/**
 * Collects the tags whose news bodies match a query.
 */
class TagMatcher implements ToolbarFactoryTag {
    final String query;
    final HashSet matches;
    final NewsIndex index;

    TagMatcher(NewsIndex index, String word, HashSet found) {
        this.index = index;
        query = word;
        matches = found;
    }

    public void collect(Tag tag, LinkList set) {
        for (Iterator bucket = set.snapshot().iterator(); bucket.hasNext(); ) {
            final Link entry = (Link) bucket.next();
            if (!AdjustmentSettings.matches(query, entry.getBody())) continue;
            matches.add(tag);
            bucket.remove();
        }
    }
}
