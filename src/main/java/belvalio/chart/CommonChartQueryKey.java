package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * Names the historical data query of a chart graph, so that data kept per query (removed bars,
 * bar replacements) finds its graph again. Keys are equal by their text.
 */
public class CommonChartQueryKey implements DontObfuscate {
    private String m_key;

    public CommonChartQueryKey() {
    }

    public CommonChartQueryKey(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CommonChartQueryKey)) {
            return false;
        }
        String other = ((CommonChartQueryKey) obj).m_key;
        return m_key == null ? other == null : m_key.equals(other);
    }

    @Override
    public int hashCode() {
        return m_key == null ? 0 : m_key.hashCode();
    }

    @Override
    public String toString() {
        return m_key;
    }
}
