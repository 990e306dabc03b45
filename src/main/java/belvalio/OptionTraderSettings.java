package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the option trader: whether a run of three or more strikes of one series
 * shows as one row of the chain table (the flag), and whether the chains keep to the contract
 * filter, so that the table cannot be cleared of them.
 */
public class OptionTraderSettings implements DontObfuscate {
    private boolean m_flag;
    private boolean m_filtered;

    /** @return whether runs of strikes of one series are grouped in one row */
    public boolean getFlag() {
        return m_flag;
    }

    public void setFlag(boolean flag) {
        m_flag = flag;
    }

    /** @return whether the chains keep to the contract filter */
    public boolean isFiltered() {
        return m_filtered;
    }

    public void setFiltered(boolean filtered) {
        m_filtered = filtered;
    }
}
