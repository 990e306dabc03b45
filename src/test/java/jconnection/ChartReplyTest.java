package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import com.ib.chart.data.ChartDataManager;
import com.ib.chart.embedded.EmbeddedChart;
import com.ib.chart.gui.ChartPanel;

import solleza.ChartUtils;
import solleza.settings.SettingsRegistry;
import solleza.data.HighLowDataSeries;
import solleza.settings.TimePeriods;
import solleza.xml.Query;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.login.LoginInfo;

import jfix.ClientFlags;
import jfix.Config;

import belvalio.chart.TwsChartSettings;

import org.jfree.data.xy.OHLCDataset;
import org.junit.Test;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class ChartReplyTest {

    /** A started chart of IBM, as a chart window holds it, its graph at the chart's bar size. */
    private static EmbeddedChart startChart(TwsChartSettings settings) {
        WorkspaceCollection workspaces = new WorkspaceCollection();
        workspaces.setActiveWorkspace(new Workspace("Charts"));
        AppContext.getInstance().getSettings().setWorkspaceCollection(workspaces);
        settings.initialize();
        settings.setTimePeriod(TimePeriods.DEFAULT);
        settings.setBarSize(SettingsRegistry.highLowStep);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setSecTypeCode("STK");
        settings.setTicker(ibm, AppContext.getInstance());
        return new EmbeddedChart(settings, new ClientFlags(""), true);
    }

    /** The chart's query waiting for the connection. */
    private static Query sentQuery(ChartPanel chart) {
        List outgoing = ((ChartDataManager) chart.getHmdsDataManager()).getChartOwner().takeOutgoing();
        assertEquals(1, outgoing.size());
        return (Query) outgoing.get(0);
    }

    private static String bar(String start, String end, String close) {
        return "<Bar><time>" + start + "</time><endTime>" + end + "</endTime><open>10</open><high>12</high>"
                + "<low>9</low><close>" + close + "</close><volume>100</volume><count>3</count></Bar>";
    }

    /** The answer to the query as the server sends it: a 'W' message, the result set's XML in 6118. */
    private static void reply(ChartPanel chart, Query query, String bars) throws Exception {
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? new LoginInfo() : null));
        new LogonDispatcher(connection).handleMessage("35=W" + Config.SEPARATOR_CHAR + "6118=<ResultSet><key>" + query.getId()
                + "</key><complete>true</complete><last>true</last><events>" + bars + "</events></ResultSet>", null, 0);
    }

    private static HighLowDataSeries primaryBars(ChartPanel chart, TwsChartSettings settings) {
        return (HighLowDataSeries) chart.getHmdsDataManager().getHighLowMap().get(settings.getPrimaryGraph().getName());
    }

    /**
     * A started chart queries its graph's data at the chart's bar size over its period; the bars
     * of the answer the connection receives are what the chart's price plot draws, and the query
     * is no longer pending.
     */
    @Test
    public void theBarsOfTheAnswerAreDrawnByTheChart() throws Exception {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings);
        try {
            ChartPanel chart = embedded.getChart();
            Query query = sentQuery(chart);
            assertEquals("Trades", query.getData());
            assertEquals(SettingsRegistry.highLowStep.getName(), query.getStep());
            assertEquals(TimePeriods.DEFAULT.toString(), query.getTimeLength());

            reply(chart, query, bar("20261217-14:30:00", "20261217-14:32:00", "10.5")
                    + bar("20261217-14:32:00", "20261217-14:34:00", "11.5"));

            OHLCDataset drawn = (OHLCDataset) chart.getChartModel().getAxisMapper().getPrimaryPlot().getDataset(0);
            assertEquals(2, drawn.getItemCount(0));
            assertEquals(10, drawn.getOpenValue(0, 1), 1e-9);
            assertEquals(12, drawn.getHighValue(0, 1), 1e-9);
            assertEquals(9, drawn.getLowValue(0, 1), 1e-9);
            assertEquals(11.5, drawn.getCloseValue(0, 1), 1e-9);
            assertEquals(ChartUtils.parseDateMillis("20261217-14:34:00"), primaryBars(chart, settings).getDataItem(1).getTimeMillis());
            assertFalse(((ChartDataManager) chart.getHmdsDataManager()).hasPendingQueries());
        } finally {
            embedded.dispose();
        }
    }

    /** A bar the user removed from the chart comes back marked removed, and stays removed. */
    @Test
    public void aRemovedBarComesBackRemoved() throws Exception {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings);
        try {
            ChartPanel chart = embedded.getChart();
            Query query = sentQuery(chart);
            long removedStart = ChartUtils.parseDateMillis("20261217-14:32:00");
            settings.getRemovedData().mark(settings.getPrimaryGraph().getQueryKey(), removedStart);

            reply(chart, query, bar("20261217-14:30:00", "20261217-14:32:00", "10.5")
                    + bar("20261217-14:32:00", "20261217-14:34:00", "11.5"));

            HighLowDataSeries bars = primaryBars(chart, settings);
            assertFalse(bars.getDataItem(0).isRemoved());
            assertTrue(bars.getDataItem(1).isRemoved());
            assertTrue(settings.getBarReplacements().get(settings.getPrimaryGraph().getQueryKey(), removedStart).isRemoved());
        } finally {
            embedded.dispose();
        }
    }
}
