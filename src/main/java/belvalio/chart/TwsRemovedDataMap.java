package belvalio.chart;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import mivalia.DontObfuscate;

/**
 * Bars marked as removed, for each data query by bar time in milliseconds. A mark is taken out
 * once the bar became a removed bar replacement.
 */
public class TwsRemovedDataMap extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    public void mark(CommonChartQueryKey key, long time) {
        Set times = (Set) get(key);
        if (times == null) {
            times = new HashSet();
            put(key, times);
        }
        times.add(Long.valueOf(time));
    }

    public boolean isRemoved(CommonChartQueryKey key, long time) {
        Set times = (Set) get(key);
        return times != null && times.contains(Long.valueOf(time));
    }

    /** Takes the mark out, and the query's entry once it holds no mark. */
    public void unmark(CommonChartQueryKey key, long time) {
        Set times = (Set) get(key);
        if (times != null) {
            times.remove(Long.valueOf(time));
            if (times.isEmpty()) {
                remove(key);
            }
        }
    }
}
