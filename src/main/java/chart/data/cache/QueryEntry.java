package chart.data.cache;

import jutils.SeriesData;

/**
 * Represents a cache entry for an executed query.
 */
public abstract class QueryEntry implements Cloneable {
    /** The number of users of the cache entry. */
    private int refCount = 0;

    /** Determines whether a query has already been sent for this entry. */
    private boolean responded = false;

    /**
     * Set when a reply for this entry arrived. Pre-queries and cache loads start only once it is
     * set.
     */
    private boolean fetched = false;

    /** Determines whether the last query for this entry returned an error. */
    private boolean failed;

    private final SeriesData data;

    public int getRefCount() {
        return this.refCount;
    }

    public boolean isInUse() {
        return this.refCount > 0;
    }

    public boolean isResponded() {
        return this.responded;
    }

    public boolean isFetched() {
        return this.fetched;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public SeriesData getData() {
        return this.data;
    }

    public void setResponded(boolean responded) {
        this.responded = responded;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public QueryEntry(SeriesData data) {
        this.data = data;
    }

    public void acquire() {
        this.refCount++;
    }

    public void release() {
        // Releasing an unused entry is a no-op, so refCount never goes below zero.
        if (isInUse()) {
            this.refCount--;
        }
    }

    /**
     * Shallow copy: data and subclass references are shared with the original. The class is
     * Cloneable, so null is not returned.
     */
    public QueryEntry copy() {
        try {
            return (QueryEntry)super.clone();
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
