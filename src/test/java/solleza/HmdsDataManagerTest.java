/*
 * Builds a chart for an IBM stock, adds a MACD study and switches the primary graph's What To Show
 * to Midpoint. It then reloads the chart and checks that the query built for every graph of the
 * chart asks for Midpoint. A workspace collection is set on the shared AppContext before the chart
 * is made, and the embedded chart is disposed in finally.
 */
package solleza;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;

import com.ib.chart.embedded.EmbeddedChart;
import com.ib.chart.gui.WindowChartPanelTest;

import solleza.settings.GraphSettingPresets;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriods;
import solleza.xml.QueryBuilder;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ClientFlags;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import org.junit.Test;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class HmdsDataManagerTest {

    /**
     * A study added on Trades, then What To Show Midpoint in Graph Params (the chart's graph
     * takes Midpoint and the chart is queried again): the study's query asks for Midpoint too.
     */
    @Test
    public void aStudyAsksForItsChartsWhatToShow() {
        // An active workspace goes into the shared context's settings before the chart is built
        // from them.
        WorkspaceCollection workspaces = new WorkspaceCollection();
        workspaces.setActiveWorkspace(new Workspace("Charts"));
        AppContext.getInstance().getSettings().setWorkspaceCollection(workspaces);
        // Only the symbol and security type are set on the instrument; the other constructor
        // arguments are null and zero.
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setSecTypeCode("STK");
        TwsChartSettings settings = new TwsChartSettings();
        settings.initialize();
        settings.setTimePeriod(TimePeriods.DEFAULT);
        settings.setBarSize(SettingsRegistry.highLowStep);
        settings.setTicker(ibm, AppContext.getInstance());
        EmbeddedChart embedded = new EmbeddedChart(settings, new ClientFlags(""), true);
        try {
            WindowChartPanelTest.addMacd(embedded);
            // Both the current and the base What To Show are set, as Graph Params stores them,
            // before the reload queries the chart again.
            settings.getPrimaryGraph().setWhatToShow(GraphSettingPresets.MIDPOINT);
            settings.getPrimaryGraph().setBaseWhatToShow(GraphSettingPresets.MIDPOINT);
            embedded.getChart().reload();

            // Every graph in the settings is checked, so any graph still asking for another What
            // To Show fails the test.
            for (Iterator it = settings.getGraphs().values().iterator(); it.hasNext();) {
                TwsGraphSettings graph = (TwsGraphSettings) it.next();
                assertEquals("Midpoint", new QueryBuilder(1).createRequest(graph, "chart", 1).getData());
            }
        } finally {
            // Disposed in finally, so a failing assertion still releases the chart.
            embedded.dispose();
        }
    }
}
