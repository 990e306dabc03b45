package chart.data.cache;

import solleza.xml.Query;

/**
 * A pre-query that was sent for a cached query: the cached query it serves, the query sent and
 * the duration it covers.
 */
class PreQuery {
    private final CachedQuery cachedQuery;
    private final Query query;
    private final long duration;

    PreQuery(CachedQuery cachedQuery, Query query, long duration) {
        this.cachedQuery = cachedQuery;
        this.query = query;
        this.duration = duration;
    }

    CachedQuery getCachedQuery() {
        return cachedQuery;
    }

    Query getQuery() {
        return query;
    }

    long getDuration() {
        return duration;
    }
}
