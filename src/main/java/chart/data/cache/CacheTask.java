package chart.data.cache;

import belvalio.chart.TwsGraphSettings;

/**
 * Loads one graph's data from the cache, on the Swing event thread.
 */
class CacheTask implements Runnable {
    final QueryCache cache;
    final TwsGraphSettings settings;

    CacheTask(QueryCache cache, TwsGraphSettings settings) {
        this.cache = cache;
        this.settings = settings;
    }

    public void run() {
        QueryCache.loadFromCache(cache, settings);
    }
}
