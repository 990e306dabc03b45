package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted range of the blotter: either the last count of orders or a percent of them. A count
 * and percent of 0 mean that the user never set the range, and the defaults stand. Also whether
 * the blotter's destination combos offer the away destinations.
 */
public class BlotterSettings implements DontObfuscate {
    public static final int DEFAULT_COUNT = 5;
    public static final double DEFAULT_PERCENT = 10;

    private boolean m_percentMode;
    private int m_count;
    private double m_percent;
    private boolean m_awayRoutingEnabled;

    /** @return true once a range was stored */
    public boolean isInitialized() {
        return m_count > 0 || m_percent > 0;
    }

    public boolean isPercentMode() {
        return m_percentMode;
    }

    public void setPercentMode(boolean percentMode) {
        m_percentMode = percentMode;
    }

    public int getCount() {
        return m_count > 0 ? m_count : DEFAULT_COUNT;
    }

    public void setCount(int count) {
        m_count = count;
    }

    public double getPercent() {
        return m_percent > 0 ? m_percent : DEFAULT_PERCENT;
    }

    public void setPercent(double percent) {
        m_percent = percent;
    }

    /** @return true when the destination combos of the blotter offer the away destinations */
    public boolean isAwayRoutingEnabled() {
        return m_awayRoutingEnabled;
    }

    /** A loaded percent outside (0, 100] or a negative count is dropped, so the default stands. */
    public void initDefaults() {
        if (m_percent < 0 || m_percent > 100) {
            m_percent = 0;
        }
        if (m_count < 0) {
            m_count = 0;
        }
    }
}
