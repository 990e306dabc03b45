package belvalio.chart;

import jclient.AppContext;
import jclient.Instrument2;

/**
 * The contract of one graph of a chart setting, as the session knows it.
 */
public class ContractSetting {
    private final TwsGraphSettings m_graph;
    private final AppContext m_context;

    ContractSetting(TwsGraphSettings graph, AppContext context) {
        m_graph = graph;
        m_context = context;
    }

    /** The graph charts the instrument. */
    public void setInstrument(Instrument2 instrument) {
        m_graph.setInstrument(instrument);
    }

    /** The definition of the graph's contract; the contract must be known. */
    public Instrument2.Definition getDefinition() {
        return m_graph.findContract(m_context).getDefinition();
    }
}
