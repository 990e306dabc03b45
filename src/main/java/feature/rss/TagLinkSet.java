package feature.rss;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The news items found for one tag, each held once, in the order they were found.
 */
public class TagLinkSet {

    final Set links = new LinkedHashSet();

    /** Adds one news entry. */
    public synchronized void addListener(TagLinkListener entry) {
        if (entry != null) {
            links.add(entry);
        }
    }

    /** Adds every item of the list; a null list adds nothing. */
    public synchronized void merge(LinkList list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            links.add(list.at(i));
        }
    }

    public synchronized int size() {
        return links.size();
    }

    public synchronized Iterator iterator() {
        return new java.util.ArrayList(links).iterator();
    }
}
