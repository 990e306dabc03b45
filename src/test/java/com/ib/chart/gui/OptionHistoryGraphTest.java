package com.ib.chart.gui;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.SwingUtilities;

import com.ib.chart.data.ChartDataManager;
import com.ib.chart.embedded.EmbeddedChart;

import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriods;
import solleza.xml.Query;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ClientFlags;
import jfix.Config;

import belvalio.chart.TwsChartSettings;

import org.jfree.data.xy.OHLCDataset;
import org.junit.Test;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class OptionHistoryGraphTest {

    /** The chart's query waiting for the connection. */
    private static Query sentQuery(ChartPanel chart) {
        List outgoing = ((ChartDataManager) chart.getHmdsDataManager()).getChartOwner().takeOutgoing();
        assertEquals(1, outgoing.size());
        return (Query) outgoing.get(0);
    }

    private static String bar(String start, String end, String value) {
        return "<Bar><time>" + start + "</time><endTime>" + end + "</endTime><open>" + value + "</open><high>" + value
                + "</high><low>" + value + "</low><close>" + value + "</close><volume>0</volume><count>0</count></Bar>";
    }

    /**
     * Option Implied Volatility, Option Open Interest and Option Volume each ask for their own data
     * of the chart's contract at the chart's bar size over its period, and the values of the
     * answer are what the chart draws.
     */
    private static void answer(String xml) throws Exception {
        AppContext.getInstance().processMessage("35=W" + Config.SEPARATOR_CHAR + "6118=" + xml + Config.SEPARATOR_CHAR);
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static void answer(Query query, boolean last, String bars) throws Exception {
        answer("<ResultSet><key>" + query.getId() + "</key><complete>true</complete><last>" + last + "</last><events>" + bars
                + "</events></ResultSet>");
    }

    private static OHLCDataset drawn(ChartPanel chart) {
        return (OHLCDataset) chart.getChartModel().getAxisMapper().getPrimaryPlot().getDataset(0);
    }

    /** An IBM chart of the default period and bar size, its query waiting for the connection. */
    private static EmbeddedChart ibmChart() {
        // With no connection, the chart's queries wait for it (a test before may have left the session connected).
        AppContext.getInstance().setConnected(false);
        WorkspaceCollection workspaces = new WorkspaceCollection();
        workspaces.setActiveWorkspace(new Workspace("Charts"));
        AppContext.getInstance().getSettings().setWorkspaceCollection(workspaces);
        TwsChartSettings settings = new TwsChartSettings();
        settings.initialize();
        settings.setTimePeriod(TimePeriods.DEFAULT);
        settings.setBarSize(SettingsRegistry.highLowStep);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setSecTypeCode("STK");
        ibm.setExchange("SMART");
        settings.setTicker(ibm, AppContext.getInstance());
        return new EmbeddedChart(settings, new ClientFlags(""), true);
    }

    @Test
    public void eachOptionButtonQueriesItsDataAndTheAnswerIsDrawn() throws Exception {
        EmbeddedChart embedded = ibmChart();
        try {
            ChartPanel chart = embedded.getChart();
            assertEquals("Trades", sentQuery(chart).getData());
            chart.onOptionOpenInterest();
            assertEquals("OptionOpenInterest", sentQuery(chart).getData());
            chart.onOptionVolume();
            assertEquals("OptionVolume", sentQuery(chart).getData());
            chart.onOptionVolatility();
            Query query = sentQuery(chart);
            assertEquals("OptionImpliedVolatility", query.getData());
            assertEquals(SettingsRegistry.highLowStep.getName(), query.getStep());
            assertEquals(TimePeriods.DEFAULT.toString(), query.getTimeLength());

            answer(query, true, bar("20261217-14:30:00", "20261217-14:32:00", "0.3123") + bar("20261217-14:32:00", "20261217-14:34:00", "0.3345"));

            OHLCDataset drawn = drawn(chart);
            assertEquals(2, drawn.getItemCount(0));
            assertEquals(0.3123, drawn.getCloseValue(0, 0), 1e-9);
            assertEquals(0.3345, drawn.getCloseValue(0, 1), 1e-9);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * A kind added draws its own bars only: the live bars the server sends on for the chart's
     * price query, which stays live, do not come into the series the kind took over, even when
     * they come before the kind's answer.
     */
    @Test
    public void theLiveBarsOfTheGraphBeforeAreNotDrawnInTheKindAdded() throws Exception {
        EmbeddedChart embedded = ibmChart();
        try {
            ChartPanel chart = embedded.getChart();
            Query trades = sentQuery(chart);
            answer(trades, true, bar("20261217-14:30:00", "20261217-14:31:00", "102.5"));
            chart.onHistoricalVolatility();
            Query histVol = sentQuery(chart);
            assertEquals("HistVol", histVol.getData());
            answer(trades, false, bar("20261217-14:31:00", "20261217-14:32:00", "102.7"));
            answer(histVol, true, bar("20261217-14:30:00", "20261217-14:31:00", "0.5791"));

            assertEquals(1, drawn(chart).getItemCount(0));
            assertEquals(0.5791, drawn(chart).getCloseValue(0, 0), 1e-9);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * Historical Volatility comes back after an option kind took its place, also when the option
     * kind's query failed (a contract with no options): it is queried again.
     */
    @Test
    public void historicalVolatilityIsQueriedAgainAfterAnOptionKind() throws Exception {
        EmbeddedChart embedded = ibmChart();
        try {
            ChartPanel chart = embedded.getChart();
            sentQuery(chart);
            chart.onHistoricalVolatility();
            assertEquals("HistVol", sentQuery(chart).getData());
            chart.onOptionVolume();
            Query optionVolume = sentQuery(chart);
            answer("<QueryError><id>" + optionVolume.getId() + "</id><code>162</code><message>No OptionVolume data for IBM</message></QueryError>");
            chart.onHistoricalVolatility();
            assertEquals("HistVol", sentQuery(chart).getData());
        } finally {
            embedded.dispose();
        }
    }
}
