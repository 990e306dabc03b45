package belvalio.chart;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted chart settings (TwsChartSettings) of a chart window, in the order the charts
 * were added; the first is the window's main chart.
 */
public class TwsListOfCharts extends ArrayList implements ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;

    /** @return the settings of the chart at the index */
    public TwsChartSettings getChartAt(int index) {
        return (TwsChartSettings) get(index);
    }
}
