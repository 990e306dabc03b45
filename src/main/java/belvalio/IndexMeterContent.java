package belvalio;

import mivalia.DontObfuscate;

/**
 * The persisted content of the index meter window: the contracts it shows.
 */
public class IndexMeterContent extends AbstractContent implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    private ListOfConidExchangePairs m_pairs;

    public IndexMeterContent() {
    }

    public IndexMeterContent( ListOfConidExchangePairs pairs) {
        m_pairs = pairs;
    }

    public ListOfConidExchangePairs getPairs() {
        return m_pairs;
    }

    /** Empty when it holds no contract to show. */
    @Override
    public boolean isEmpty() {
        return m_pairs == null || m_pairs.isEmpty();
    }

    @Override
    public void clear() {
        m_pairs = null;
    }

    @Override
    public String toString() {
        return "IndexMeterContent: m_pairs " + m_pairs + " " + super.toString();
    }
}
