package jclient;

import belvalio.ComboDataKey;
import jalrorio.ConidExchangeComboKey;
import jfix.ConidExchangePair;
import mivalia.DontObfuscate;

/**
 * One persisted row of a ticker page: its kind, the contract it shows (symbol, conid and
 * exchange), the group it belongs to and, for a header row, the header's text. A "." symbol
 * marks a blank row. A combination's row keeps its legs, its symbol being their underlying.
 */
public class TickerEntry implements DontObfuscate {
    private int m_type;
    /** The group of the row, -1 for a row outside a group. */
    private int m_groupIndex = -1;
    private String m_symbol;
    private String m_headerText;
    private int m_conid;
    private String m_exchange;
    private ComboDataKey m_comboDataKey;

    public TickerEntry() {
    }

    /** An entry of a row: its kind, symbol ("." for a blank or header row), header text, conid and exchange. */
    public TickerEntry(int type, String symbol, String headerText, int conid, String exchange) {
        m_type = type;
        m_symbol = symbol;
        m_headerText = headerText;
        m_conid = conid;
        m_exchange = exchange;
    }

    public int getType() {
        return m_type;
    }

    public void setType(int type) {
        m_type = type;
    }

    public int getGroupIndex() {
        return m_groupIndex;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getHeaderText() {
        return m_headerText;
    }

    /** The legs of the row's combination; null for a single contract. */
    public void setComboDataKey(ComboDataKey key) {
        m_comboDataKey = key;
    }

    /** The contract of the row and the exchange it is shown for; a combination's key with its legs. */
    public ConidExchangePair getConidExchange() {
        return m_comboDataKey == null ? new ConidExchangePair(m_conid, m_exchange)
                : new ConidExchangeComboKey(m_conid, m_exchange, m_comboDataKey.getComboType(), m_symbol,
                        m_comboDataKey.getLegConids(), m_comboDataKey.getLegRatios(), m_comboDataKey.getLegActions(),
                        m_comboDataKey.getLegExchanges(), m_comboDataKey.getLegSecTypes(), m_comboDataKey.getLegCurrencies());
    }

    @Override
    public String toString() {
        return "TickerEntry [" + m_type + "] " + m_symbol + "@" + m_exchange;
    }
}
