/*
 * Keeps query entries under string keys with acquire/release use counting, so that several charts
 * asking for the same graph share one entry. putGraph acquires an entry, either the one already
 * stored or the new one, and removeGraph releases it. An entry leaves the map only when isInUse
 * reports false after a release. Each put should therefore be matched by one removeGraph call.
 * Only the removal path that takes settings tells the listener.
 */
package chart.data.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogUtil;
import jutils.ChartLogWriter;

public class GraphCache {

    private final GraphRemovalListener listener;
    private final Map graphs = new HashMap();


    public GraphCache(GraphRemovalListener listener) {
        this.listener = listener;
    }

    /**
     * The key comes from getCacheKey, so any two settings objects with the same cache key resolve
     * to the same entry.
     */
    public void putGraph(TwsGraphSettings twsGraphSettings, QueryEntry graphQueryEntry) {
        putGraph(twsGraphSettings.getCacheKey(), graphQueryEntry);
    }

    public void putGraph(String key, QueryEntry entry) {
        QueryEntry old = getGraph(key);
        // An existing entry is kept and acquired again instead of being replaced.
        if (old != null) {
            old.acquire();
            return;
        }

        // The new entry is acquired before it is stored, so the first user is counted just as
        // later users are counted through the existing-entry branch.
        entry.acquire();
        graphs.put(key, entry);
    }

    public QueryEntry getCandlestickForGraphSettings(TwsGraphSettings settings) {
        return getGraph(settings.getCacheKey());
    }

    public QueryEntry getGraph(String key) {
        return (QueryEntry) graphs.get(key);
    }

    /**
     * A key that is not cached is ignored. Unlike the overload that takes settings, this path
     * drops the entry without calling the listener.
     */
    public void removeGraph(String key) {
        QueryEntry entry = getGraph(key);
        if (entry == null) return;
        entry.release();

        if (!entry.isInUse()) {
            ChartLogUtil.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph from cache", key});
            graphs.remove(key);
        }
    }

    public void removeGraph(TwsGraphSettings settings) {
        QueryEntry entry = getGraph(settings.getCacheKey());
        if (entry == null) return;
        entry.release();
        removeAndNotify(settings, entry);
    }

    /**
     * The map removal comes before the callback, so the listener runs when the entry is no longer
     * reachable through this cache.
     */
    private void removeAndNotify(TwsGraphSettings settings, QueryEntry entry) {
        if (!entry.isInUse()) {
            String key = settings.getCacheKey();
            ChartLogUtil.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph from cache + notify", key});
            graphs.remove(key);
            listener.graphRemoved(entry, settings);
        }
    }


    /**
     * Drops every entry at once, with no release and no listener call.
     */
    public void clear() {
        graphs.clear();
    }

    /**
     * Every entry stays cached but has its responded and fetched flags set to false.
     */
    public void deactivateAll() {
        for (Iterator iterator = graphs.values().iterator(); iterator.hasNext();) {
            QueryEntry entry = (QueryEntry) iterator.next();
            entry.setResponded(false);
            entry.setFetched(false);
        }
    }

    /**
     * The new cache shares this cache's listener. Each entry is copied and stored through
     * putGraph, which acquires the copy once because the new map starts empty and the keys are
     * unique.
     */
    public GraphCache copy() {
        GraphCache cache = new GraphCache(listener);
        for (Iterator iterator = graphs.keySet().iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            QueryEntry entry = (QueryEntry) graphs.get(key);
            cache.putGraph(key, entry.copy());
        }
        return cache;
    }

    /**
     * Delegates to copy, so in practice it does not throw CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
