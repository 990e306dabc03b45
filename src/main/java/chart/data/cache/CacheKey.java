/*
 * Pairs a cache entry with a query start time so that pre-query bookkeeping can be kept in hash
 * maps. The entry is matched by identity and the start time by value.
 */
package chart.data.cache;

import java.util.Date;

class CacheKey {
    final QueryEntry entry;
    final Date start;

    CacheKey(QueryEntry entry, Date start) {
        this.entry = entry;
        this.start = start;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof CacheKey))
            return false;
        CacheKey other = (CacheKey)obj;

        return other.entry == this.entry && other.start.equals(this.start);
    }

    public int hashCode() {
        // Mixes the two fields that equals compares, so keys that are equal also hash alike.
        return 37 * this.entry.hashCode() + this.start.hashCode();
    }
}
