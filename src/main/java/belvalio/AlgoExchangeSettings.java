package belvalio;

import jfix.InstrumentType;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;

/**
 * Persisted algo exchange choices of an order default: the exchanges its algo orders may route
 * to, for the security type they were chosen for.
 */
public class AlgoExchangeSettings implements DontObfuscate {
    private String m_secType;
    private ListOfStrings m_exchanges = new ListOfStrings();

    public String getSecType() {
        return m_secType;
    }

    public ListOfStrings getExchanges() {
        if (m_exchanges == null) {
            m_exchanges = new ListOfStrings();
        }
        return m_exchanges;
    }

    /** Takes the security type and exchanges of the source; the lists are not shared. */
    public void copyFrom(AlgoExchangeSettings source) {
        m_secType = source.m_secType;
        m_exchanges = new ListOfStrings();
        m_exchanges.addAll(source.getExchanges());
    }

    /**
     * Ties the choices to the security type of the order default. Exchanges chosen for another
     * type do not apply to this one, so a change of type drops them.
     */
    public void applySecType(InstrumentType secType) {
        String type = secType == null ? null : secType.toString();
        if (m_secType != null && !m_secType.equals(type)) {
            getExchanges().clear();
        }
        m_secType = type;
    }
}
