package belvalio.chart;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import tordenex.BasketEntry;

/**
 * One graph of a chart template with the contract it charts, null while the contract is not
 * known to the session; as a row of the template table it is checked (a template contract) unless
 * hidden.
 */
public class TemplateEntry extends ContractRowSettings implements BasketEntry {
    private final TwsGraphSettings m_graph;
    private final Instrument2 m_contract;
    private String m_symbol;

    TemplateEntry(TwsGraphSettings graph, Instrument2 contract) {
        m_graph = graph;
        m_contract = contract;
        m_symbol = contract == null ? "" : contract.getSymbol();
    }

    /** The symbol text the template table shows: the contract's, or what the user typed. */
    public String getValue() {
        return m_symbol;
    }

    public void setValue(Object value) {
        m_symbol = value == null ? "" : value.toString();
    }

    public TwsGraphSettings getGraph() {
        return m_graph;
    }

    public Instrument2 getContract() {
        return m_contract;
    }

    /** @return true when the entry's contract is known with its exchange and its currency */
    public boolean hasExchangeCurrency() {
        return m_contract != null && AdjustmentSettings.hasText(m_contract.getExchange())
            && AdjustmentSettings.hasText(m_contract.getCurrency());
    }
}
