package belvalio.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

/**
 * The contracts of a chart as a template: one entry for each graph of a single contract (graphs
 * combined of several, and the graphs of studies, drawn from the bars of their contract's graph,
 * are left out), with the contract the session knows for it. The user checks
 * the entries that are template contracts; a contract may stand in one entry only.
 */
public class ChartTemplate {
    private final TwsChartSettings m_chart;
    private final List m_entries = new ArrayList();

    public ChartTemplate(TwsChartSettings chart, AppContext context) {
        m_chart = chart;
        for (Iterator it = chart.getGraphMap().values().iterator(); it.hasNext();) {
            TwsGraphSettings graph = (TwsGraphSettings) it.next();
            if (!graph.isCombined() && !graph.isIndicator()) {
                m_entries.add(new TemplateEntry(graph, graph.findContract(context)));
            }
        }
    }

    /** The chart the template was made from. */
    public TwsChartSettings getChart() {
        return m_chart;
    }

    /** The TemplateEntry objects, in graph order. */
    public Iterator entries() {
        return m_entries.iterator();
    }

    /** @return how many entries chart the contract */
    public int countEntries(Instrument2 contract) {
        int count = 0;
        for (int i = 0; i < m_entries.size(); i++) {
            Instrument2 own = ((TemplateEntry) m_entries.get(i)).getContract();
            if (own != null && own.equals(contract)) {
                count++;
            }
        }
        return count;
    }

    /** @return how many entries are checked as template contracts (not hidden) */
    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < m_entries.size(); i++) {
            if (!((TemplateEntry) m_entries.get(i)).isHidden()) {
                count++;
            }
        }
        return count;
    }

    /** @return how many entries chart a contract that another entry charts too */
    public int getDuplicateCount() {
        int count = 0;
        for (int i = 0; i < m_entries.size(); i++) {
            if (isDuplicate(i)) {
                count++;
            }
        }
        return count;
    }

    /** @return 0, the row of the first entry, or -1 for a template without entries */
    public int getFirstRow() {
        return m_entries.isEmpty() ? -1 : 0;
    }

    /** @return the row of the first entry without its exchange and currency, or -1 */
    public int getInvalidRow() {
        for (int i = 0; i < m_entries.size(); i++) {
            if (!((TemplateEntry) m_entries.get(i)).hasExchangeCurrency()) {
                return i;
            }
        }
        return -1;
    }

    private boolean isDuplicate(int row) {
        Instrument2 contract = ((TemplateEntry) m_entries.get(row)).getContract();
        return contract != null && countEntries(contract) > 1;
    }
}
