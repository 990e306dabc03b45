package jutils.opt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most a given number of entries; the oldest goes first when it is full, and
 * expire drops the entries older than an age.
 */
public class ExpiringCache {

    private final int maxSize;
    private final LinkedHashMap entries = new LinkedHashMap();

    private static final class Entry {
        final Object value;
        final long time;

        Entry(Object value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    public ExpiringCache(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    public synchronized void put(Object key, Object value) {
        entries.remove(key);
        entries.put(key, new Entry(value, System.currentTimeMillis()));
        while (entries.size() > maxSize) {
            Iterator it = entries.keySet().iterator();
            it.next();
            it.remove();
        }
    }

    public synchronized Object get(Object key) {
        Entry e = (Entry) entries.get(key);
        return e == null ? null : e.value;
    }

    public synchronized Object remove(Object key) {
        Entry e = (Entry) entries.remove(key);
        return e == null ? null : e.value;
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** Drops the entries put more than maxAge milliseconds ago. */
    public synchronized void expire(long maxAge) {
        long limit = System.currentTimeMillis() - maxAge;
        for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
            if (((Entry) ((Map.Entry) it.next()).getValue()).time < limit) {
                it.remove();
            }
        }
    }
}
