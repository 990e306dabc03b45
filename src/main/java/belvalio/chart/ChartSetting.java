package belvalio.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

/**
 * A chart template read from a file, to be applied to a chart window. Its display mode tells how:
 * DIRECT (1), at once, when every entry has its contract with exchange and currency and no
 * contract stands twice; EDIT (0), through the template dialog otherwise.
 */
public class ChartSetting extends ChartTemplate {
    public static final int EDIT = 0;
    public static final int DIRECT = 1;

    private final AppContext m_context;

    public ChartSetting(TwsChartSettings chart, AppContext context) {
        super(chart, context);
        m_context = context;
    }

    public int getDisplayMode() {
        return getInvalidRow() < 0 && getDuplicateCount() == 0 ? DIRECT : EDIT;
    }

    /** The contract of the chart's primary graph, or null for a chart without graphs. */
    public ContractSetting getMainContract() {
        TwsGraphSettings primary = getChart().getPrimaryGraph();
        return primary == null ? null : new ContractSetting(primary, m_context);
    }

    /** The contracts of every graph of the chart, in graph order. */
    public Iterator<ContractSetting> contractIterator() {
        List<ContractSetting> contracts = new ArrayList<ContractSetting>();
        for (Iterator it = getChart().getGraphMap().values().iterator(); it.hasNext();) {
            contracts.add(new ContractSetting((TwsGraphSettings) it.next(), m_context));
        }
        return contracts.iterator();
    }
}
