package jutils.thread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A cache of timed items. put stamps the item with the current time; when the cache is full
 * the item used longest ago (the smallest sort key) goes.
 */
public class TimedCache {

    /** The number of items kept when none is given. */
    public static final int DEFAULT_CAPACITY = 500;

    private final Map map = new HashMap();
    private final int capacity;

    public TimedCache() {
        this(DEFAULT_CAPACITY);
    }

    public TimedCache(int capacity) {
        this.capacity = Math.max(1, capacity);
    }

    public synchronized TimedItem get(Object key) {
        return (TimedItem) map.get(key);
    }

    public synchronized void put(Object key, TimedItem item) {
        item.setSortKey(System.currentTimeMillis());
        map.put(key, item);
        while (map.size() > capacity) {
            removeOldest();
        }
    }

    public synchronized TimedItem remove(Object key) {
        return (TimedItem) map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }

    private void removeOldest() {
        Object oldestKey = null;
        long oldest = Long.MAX_VALUE;
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            long k = ((TimedItem) e.getValue()).getSortKey();
            if (oldestKey == null || k < oldest) {
                oldest = k;
                oldestKey = e.getKey();
            }
        }
        map.remove(oldestKey);
    }
}
