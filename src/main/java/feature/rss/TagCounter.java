/*
 * Keeps a running int per tag: add sums onto any earlier count, starting from 0, so negative
 * counts subtract, and total adds every tag's count. Each method locks the counter, so calls from
 * several threads do not interleave.
 */
package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Cumulative counter for use in tags. */
class TagCounter {
    private final Map counts = new HashMap();
    public synchronized void add(Tag tag, int count) {
        Integer current = (Integer) counts.get(tag);
        int n = current!=null ? current.intValue() : 0;
        counts.put(tag, new Integer(n + count));
    }

    public synchronized void removeTag(Tag tag) {
        counts.remove(tag);
    }

    public synchronized int total() {
        int sum = 0;
        for (Iterator it = counts.values().iterator(); it.hasNext(); ) {
            sum+= ((Integer) it.next()).intValue();
        }
        return sum;
    }

    public synchronized void clear() {
        counts.clear();
    }
}
