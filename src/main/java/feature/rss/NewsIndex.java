/*
 * Keeps one LinkList of news links per Tag in a HashMap, and creates a tag's list the first time
 * the tag is counted, listened to or read through first. Map access runs under the index's own
 * lock, but the lists are handed out and changed outside that lock. findTags runs a TagMatcher
 * over every tag, and removeTags takes whole lists out of the index and merges them into one
 * TagLinkSet.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * News lists by tag.
 */
public class NewsIndex {
    /**
     * Values are put only by getOrCreate, always as fresh LinkList instances, so a present key
     * never maps to null.
     */
    private final Map byTag = new HashMap();
    public NewsIndex() {
    }
    //
    // counters
    //

    public int countFor(Tag tag, TagLinkSet matches) {
        // getOrCreate is used here, so counting for an unknown tag also registers that tag.
        LinkList set = getOrCreate(tag);
        return set.addMatches(matches);
    }

    public int countListFor(Tag tag, LinkList matches) {
        return getOrCreate(tag).addAll(matches);
    }

    public void add(Tag tag, TagLinkListener sink) {
        LinkList set = getOrCreate(tag);
        set.addListener(sink);
    }

    public Tag[] findTags(Tag tag, String word) {
        // The result always contains the given tag, even when no body matches word; other tags
        // join only through TagMatcher.collect, and the set drops duplicates.
        Set set = new HashSet();
        set.add(tag);
        visit(new TagMatcher(this, word, (HashSet) set));
        return (Tag[]) set.toArray(new Tag[0]);
    }

    public Link first(Tag tag) {
        return getOrCreate(tag).first();
    }

    boolean contains(Tag tag) {
        return byTag.containsKey(tag);
    }

    synchronized LinkList getOrCreate(Tag tag) {
        LinkList set = get(tag);
        if (set == null) {
            set = new LinkList();
            byTag.put(tag, set);
        }
        return set;
    }

    public synchronized LinkList get(Tag tag) {
        return (LinkList) byTag.get(tag);
    }

    public synchronized int size() {
        return byTag.size();
    }

    public synchronized int totalCount() {
        int sum = 0;
        for (Iterator it = byTag.values().iterator(); it.hasNext(); ) {
            sum+= ((LinkList) it.next()).size();
        }
        return sum;
    }

    public synchronized int sizeOf(Tag tag) {
        LinkList set = get(tag);
        // Unlike first or countFor, a missing tag gives 0 here and is not added to the map.
        return set != null ? set.size() : 0;
    }

    public synchronized void clear() {
        byTag.clear();
    }

    public synchronized void visit(ToolbarFactoryTag visitor) {
        for (Iterator it = byTag.keySet().iterator(); it.hasNext(); ) {
            final Tag tag = (Tag) it.next();
            visitor.collect(tag, get(tag));
        }
    }

    public synchronized TagLinkSet removeTags(Set tags) {
        TagLinkSet set = new TagLinkSet();
        for (Iterator it = tags.iterator(); it.hasNext(); ) {
            // Each named list leaves the map, so a later get returns null and getOrCreate starts a
            // new empty list.
            set.merge((LinkList) byTag.remove(it.next())); // moves elements
        }
        return set;
    }
}
