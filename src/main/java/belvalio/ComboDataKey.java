package belvalio;

import mivalia.DontObfuscate;

/**
 * The persisted legs of a combination contract shown in a window: the combo type and, per leg,
 * the contract id, ratio, action, exchange, security type and currency. The leg arrays run in
 * parallel.
 */
public class ComboDataKey implements DontObfuscate {
    private int m_comboType;
    private int[] m_legConids;
    private int[] m_legRatios;
    private String[] m_legActions;
    private String[] m_legExchanges;
    private String[] m_legSecTypes;
    private String[] m_legCurrencies;

    public ComboDataKey() {
    }

    public ComboDataKey(int comboType, int[] legConids, int[] legRatios, String[] legActions,
            String[] legExchanges, String[] legSecTypes, String[] legCurrencies) {
        m_comboType = comboType;
        m_legConids = legConids;
        m_legRatios = legRatios;
        m_legActions = legActions;
        m_legExchanges = legExchanges;
        m_legSecTypes = legSecTypes;
        m_legCurrencies = legCurrencies;
    }

    public int getComboType() {
        return m_comboType;
    }

    public int[] getLegConids() {
        return m_legConids;
    }

    public int[] getLegRatios() {
        return m_legRatios;
    }

    public String[] getLegActions() {
        return m_legActions;
    }

    public String[] getLegExchanges() {
        return m_legExchanges;
    }

    public String[] getLegSecTypes() {
        return m_legSecTypes;
    }

    public String[] getLegCurrencies() {
        return m_legCurrencies;
    }

    @Override
    public String toString() {
        return "ComboDataKey: m_comboType [" + m_comboType + "] legs ["
            + (m_legConids == null ? 0 : m_legConids.length) + "]";
    }
}
