package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted chart preferences of the trading tools. TraderSettings creates them and saves them in
 * their place.
 */
public class ChartPreferences implements DontObfuscate {

    private boolean m_refreshOnPrimary;

    /**
     * @return true when a chart refreshes its primary series each time the query of its primary
     *         graph returns
     */
    public boolean isRefreshOnPrimary() {
        return m_refreshOnPrimary;
    }
}
