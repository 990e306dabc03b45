package belvalio;

import java.util.List;

import jalrorio.ConidExchangeComboKey;
import jalrorio.Leg;
import jalrorio.OrderOptions;
import jfix.ConidExchangePair;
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

    /** The legs of a combination (of kind 0), an action being BUY or SELL; null where it has none (a single contract). */
    public static ComboDataKey of(OrderOptions legs) {
        if (legs == null || legs.size() == 0) {
            return null;
        }
        int count = legs.size();
        ComboDataKey key = new ComboDataKey(0, new int[count], new int[count], new String[count], new String[count],
                new String[count], new String[count]);
        for (int i = 0; i < count; i++) {
            Leg leg = legs.getLeg(i);
            key.m_legConids[i] = leg.getConid();
            key.m_legRatios[i] = leg.getRatio();
            key.m_legActions[i] = leg.getSide() == '2' ? "SELL" : "BUY";
            key.m_legExchanges[i] = leg.getMarketCode();
            key.m_legSecTypes[i] = leg.getSecurityType();
            key.m_legCurrencies[i] = leg.getCurrency();
        }
        return key;
    }

    /**
     * The legs that the combination key of a window or a page row carries (kind, underlying, then
     * the leg arrays, as DeepBookContent makes it); null for any other key.
     */
    public static ComboDataKey of(ConidExchangePair key) {
        List q = key instanceof ConidExchangeComboKey ? ((ConidExchangeComboKey) key).getQualifiers() : null;
        if (q == null || q.size() != 8 || !(q.get(2) instanceof int[])) {
            return null;
        }
        return new ComboDataKey(((Integer) q.get(0)).intValue(), (int[]) q.get(2), (int[]) q.get(3),
                (String[]) q.get(4), (String[]) q.get(5), (String[]) q.get(6), (String[]) q.get(7));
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
