package chart.data.cache;

import belvalio.chart.TwsGraphSettings;

/**
 * Told when a graph leaves the cache because its last holder released it.
 */
public interface GraphRemovalListener {
    void graphRemoved(QueryEntry entry, TwsGraphSettings settings);
}
