package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the time and sales views: how many trades a view lists.
 */
public class TimeSalesSettings implements DontObfuscate {
    /** The rows a view lists until the user sets another count. */
    public static final int DEFAULT_ROW_COUNT = 100;

    private int m_rowCount;

    /** @return the rows a view lists; the default while none was stored */
    public int getRowCount() {
        return m_rowCount > 0 ? m_rowCount : DEFAULT_ROW_COUNT;
    }
}
