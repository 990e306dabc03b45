package belvalio.chart;

import java.util.HashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * The persisted bar replacements of a chart: for each data query, the replacement of each bar by
 * its time in milliseconds.
 */
public class BarReplacementMap extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    public void put(CommonChartQueryKey key, long time, BarReplacementData replacement) {
        Map bars = (Map) get(key);
        if (bars == null) {
            bars = new HashMap();
            put(key, bars);
        }
        bars.put(Long.valueOf(time), replacement);
    }

    /** @return the replacement of the bar, or null when it has none */
    public BarReplacementData get(CommonChartQueryKey key, long time) {
        Map bars = (Map) get(key);
        return bars == null ? null : (BarReplacementData) bars.get(Long.valueOf(time));
    }

    /** Drops the replacement of the bar, and the query's entry once it holds no bar. */
    public void remove(CommonChartQueryKey key, long time) {
        Map bars = (Map) get(key);
        if (bars != null) {
            bars.remove(Long.valueOf(time));
            if (bars.isEmpty()) {
                remove(key);
            }
        }
    }
}
