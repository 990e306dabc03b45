/*
 * Tests how a chart with several graphs becomes a template. Graphs on one contract count as
 * duplicates, a study graph adds no entry, hiding an entry lowers the checked count, and a basket
 * table loaded from the template holds the charted contract in its rows.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.Instrument2;

public class ChartTemplateTest {

    /**
     * Builds a graph for the contract, keys it by the given name and puts it straight into the
     * chart's graph map. The graph is returned so callers can add settings to it.
     */
    private static TwsGraphSettings graph(TwsChartSettings chart, String key, Instrument2 contract) {
        TwsGraphSettings graph = TwsGraphSettings.forInstrument(contract);
        graph.setId(TwsGraphSettings.keyFor(key, null));
        chart.getGraphMap().put(graph.getId(), graph);
        return graph;
    }

    @Test
    public void aTemplateCountsItsCheckedAndRepeatedContracts() {
        TwsChartSettings chart = new TwsChartSettings();
        chart.initialize();
        Instrument2 ibm = Instrument2.DEFAULT;
        graph(chart, "A", ibm);
        graph(chart, "B", ibm);
        // A graph with no contract still makes an entry, so A, B and C give three checked entries,
        // of which the two IBM ones are duplicates.
        graph(chart, "C", null);
        // a study (EMA) of IBM is drawn from IBM's bars: no entry of its own
        graph(chart, "A EMA", ibm).setIndicatorSettings(new TwsIndicatorSettings());

        ChartSetting setting = chart.createChartSetting(null);
        assertEquals(3, setting.getCheckedCount());
        assertEquals(2, setting.getDuplicateCount());
        assertEquals(2, setting.countEntries(ibm));
        assertEquals(0, setting.getFirstRow());
        assertEquals(ChartSetting.EDIT, setting.getDisplayMode());

        ((TemplateEntry) setting.entries().next()).setHidden(true);
        assertEquals(2, setting.getCheckedCount());

        // the save and edit dialogs' exchange, description and type columns read a row's contract
        tordenex.BasketTableModel table = new tordenex.BasketTableModel(new jtable.basic.TableColumns(), false, true);
        table.loadTemplate(chart.createTemplate(null));
        // Counts the rows whose order is the very IBM instance; the two IBM graphs are expected
        // among the three rows.
        int charted = 0;
        for (int i = 0; i < 3; i++) {
            charted += table.getRow(i).getOrder() == ibm ? 1 : 0;
        }
        assertEquals(2, charted);
    }
}
