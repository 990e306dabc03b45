package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.List;

import javax.swing.SwingUtilities;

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

import jfix.ClientFlags;
import jfix.Config;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import org.jfree.data.Range;
import org.jfree.data.xy.OHLCDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class ChartReplyTest {

    /** A started chart of IBM, as a chart window holds it, its graph at the chart's bar size. */
    private static EmbeddedChart startChart(TwsChartSettings settings) {
        return new EmbeddedChart(ibmSettings(settings), new ClientFlags(""), true);
    }

    /** The settings of a chart of IBM at the chart's default bar size and period. */
    private static TwsChartSettings ibmSettings(TwsChartSettings settings) {
        WorkspaceCollection workspaces = new WorkspaceCollection();
        workspaces.setActiveWorkspace(new Workspace("Charts"));
        AppContext.getInstance().getSettings().setWorkspaceCollection(workspaces);
        settings.initialize();
        settings.setTimePeriod(TimePeriods.DEFAULT);
        settings.setBarSize(SettingsRegistry.highLowStep);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setSecTypeCode("STK");
        ibm.setExchange("SMART");
        settings.setTicker(ibm, AppContext.getInstance());
        return settings;
    }

    /** The chart's query waiting for the connection. */
    private static Query sentQuery(ChartPanel chart) {
        List outgoing = ((ChartDataManager) chart.getHmdsDataManager()).getChartOwner().takeOutgoing();
        assertEquals(1, outgoing.size());
        return (Query) outgoing.get(0);
    }

    private static String bar(String start, String end, String close) {
        return bar(start, end, "9", "12", close);
    }

    private static String bar(String start, String end, String low, String high, String close) {
        return "<Bar><time>" + start + "</time><endTime>" + end + "</endTime><open>10</open><high>" + high + "</high>"
                + "<low>" + low + "</low><close>" + close + "</close><volume>100</volume><count>3</count></Bar>";
    }

    /** The answer to the query as the server sends it to the session: a 'W' message, the answer's XML in 6118. */
    private static void reply(ChartPanel chart, Query query, String bars) throws Exception {
        receive("<ResultSet><key>" + query.getId() + "</key><complete>true</complete><last>true</last><events>" + bars
                + "</events></ResultSet>");
    }

    private static void receive(String answer) throws Exception {
        AppContext.getInstance().processMessage("35=W" + Config.SEPARATOR_CHAR + "6118=" + answer + Config.SEPARATOR_CHAR);
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static HighLowDataSeries primaryBars(ChartPanel chart, TwsChartSettings settings) {
        return (HighLowDataSeries) chart.getHmdsDataManager().getHighLowMap().get(settings.getPrimaryGraph().getName());
    }

    /**
     * A started chart queries its graph's data at the chart's bar size over its period; the bars
     * of the answer the connection receives are what the chart's price plot draws, its price axis
     * takes in their lows and highs, and the query is no longer pending; the live bars that come
     * later for the query replace the last bar and add the next.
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
            Range prices = chart.getChartModel().getAxisMapper().getPrimaryPlot().getRangeAxis().getRange();
            assertTrue(prices.toString(), prices.getLowerBound() <= 9 && prices.getUpperBound() >= 12);

            // The live bar: the last bar again as it grew, then the next one.
            receive("<ResultSet><key>" + query.getId() + "</key><complete>true</complete><last>false</last><events>"
                    + bar("20261217-14:32:00", "20261217-14:34:00", "12.5") + bar("20261217-14:34:00", "20261217-14:36:00", "11")
                    + "</events></ResultSet>");
            assertEquals(3, drawn.getItemCount(0));
            assertEquals(12.5, drawn.getCloseValue(0, 1), 1e-9);
            assertEquals(11, drawn.getCloseValue(0, 2), 1e-9);
        } finally {
            embedded.dispose();
        }
    }

    /** Go To Now makes the chart live and queries its graph again (it threw for want of the live chart's update timer). */
    @Test
    public void goToNowQueriesTheChartAgainLive() throws Exception {
        EmbeddedChart embedded = startChart(new TwsChartSettings());
        try {
            ChartPanel chart = embedded.getChart();
            sentQuery(chart);
            chart.getChartModel().goToNow(false);
            assertEquals("Trades", sentQuery(chart).getData());
            assertTrue(chart.getHmdsDataManager().isDynamicMode());
        } finally {
            embedded.dispose();
        }
    }

    /**
     * A second graph on the automatic step is a line over the bars: both graphs are queried, and the
     * line's answer is drawn on the price plot, whose price axis takes in the line, up to its bar
     * after the last of the bars; a chart beside it shows no line of it.
     */
    @Test
    public void aLineGraphIsDrawnOverTheBars() throws Exception {
        EmbeddedChart plain = startChart(new TwsChartSettings());
        TwsChartSettings settings = ibmSettings(new TwsChartSettings());
        TwsGraphSettings line = TwsGraphSettings.forInstrument(settings.getPrimaryGraph().getInstrument(null));
        line.setId(TwsGraphSettings.keyFor("IBM line", null));
        line.setName("IBM line");
        settings.getGraphMap().put(line.getId(), line);
        EmbeddedChart embedded = new EmbeddedChart(settings, new ClientFlags(""), true);
        try {
            ChartPanel chart = embedded.getChart();
            List outgoing = ((ChartDataManager) chart.getHmdsDataManager()).getChartOwner().takeOutgoing();
            assertEquals(2, outgoing.size());
            reply(chart, (Query) outgoing.get(0), bar("20261217-14:30:00", "20261217-14:32:00", "10.5")
                    + bar("20261217-14:32:00", "20261217-14:34:00", "11.5"));
            reply(chart, (Query) outgoing.get(1), bar("20261217-14:30:00", "20261217-14:32:00", "19", "21", "20.5")
                    + bar("20261217-14:32:00", "20261217-14:34:00", "19", "21", "20")
                    + bar("20261217-14:34:00", "20261217-14:36:00", "19", "26", "25"));

            XYDataset lines = chart.getChartModel().getAxisMapper().getPrimaryPlot().getDataset(1);
            assertEquals(1, lines.getSeriesCount());
            assertEquals("IBM line", lines.getSeriesKey(0));
            assertEquals(20, lines.getYValue(0, 1), 1e-9);
            Range prices = chart.getChartModel().getAxisMapper().getPrimaryPlot().getRangeAxis().getRange();
            assertTrue(prices.toString(), prices.getLowerBound() <= 9 && prices.getUpperBound() >= 25);
            assertEquals(0, plain.getChart().getChartModel().getAxisMapper().getPrimaryPlot().getDataset(1).getSeriesCount());
        } finally {
            embedded.dispose();
            plain.dispose();
        }
    }

    /**
     * The server refuses the query of a contract it does not know: the query is no longer pending,
     * and the chart says that the contract had no trading in the period.
     */
    @Test
    public void aRefusedQueryIsToldOnTheChart() throws Exception {
        final String[] shown = new String[1];
        EmbeddedChart embedded = new EmbeddedChart(ibmSettings(new TwsChartSettings()), new ClientFlags(""), true) {
            public void showMessage(String message, Color color) {
                super.showMessage(message, color);
                shown[0] = message;
            }
        };
        try {
            ChartPanel chart = embedded.getChart();
            Query query = sentQuery(chart);
            receive("<QueryError><id>" + query.getId() + "</id><code>200</code><message>No security definition</message></QueryError>");

            assertFalse(((ChartDataManager) chart.getHmdsDataManager()).hasPendingQueries());
            assertEquals("No trading of IBM@SMART during the requested period", shown[0]);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * The chart is drawn in the chart window's colours: its plots take the window's plot colour,
     * on which the display colours of studies and markers show.
     */
    @Test
    public void theChartIsDrawnInItsWindowsColours() throws Exception {
        EmbeddedChart embedded = startChart(new TwsChartSettings());
        try {
            com.ib.chart.charting.ChartModel model = embedded.getChart().getChartModel();
            java.awt.Paint plotPaint = model.getConfig().getColors().getPlotColor().getPaint();
            assertEquals(plotPaint, model.getAxisMapper().getPrimaryPlot().getBackgroundPaint());
            assertFalse(plotPaint.equals(model.getConfig().getColorMgr().getFirstDisplayColor().getColor()));
        } finally {
            embedded.dispose();
        }
    }

    /** The time labels of the chart, which follow its zoom, show on its plot (they were drawn black on the black plot). */
    @Test
    public void theTimeLabelsShowOnThePlot() throws Exception {
        EmbeddedChart embedded = startChart(new TwsChartSettings());
        try {
            com.ib.chart.charting.ChartModel model = embedded.getChart().getChartModel();
            org.jfree.chart.axis.ValueAxis timeAxis = ((org.jfree.chart.plot.XYPlot) model.getChart().getPlot()).getDomainAxis();
            assertFalse(model.getAxisMapper().getPrimaryPlot().getBackgroundPaint().equals(timeAxis.getTickLabelPaint()));
        } finally {
            embedded.dispose();
        }
    }

    /** A zoomed chart scrolls back by the scroll button and forward again, its time span kept. */
    @Test
    public void aZoomedChartScrollsBackAndForth() throws Exception {
        EmbeddedChart embedded = startChart(new TwsChartSettings());
        try {
            ChartPanel chart = embedded.getChart();
            reply(chart, sentQuery(chart), bar("20261217-14:30:00", "20261217-14:32:00", "10.5")
                    + bar("20261217-14:32:00", "20261217-14:34:00", "11.5") + bar("20261217-14:34:00", "20261217-14:36:00", "11"));
            com.ib.chart.charting.ChartModel model = chart.getChartModel();
            model.zoomIn();
            double first = model.getFirstVisibleTime();
            double span = model.getLastVisibleTime() - first;

            model.startScrollBack(false);
            model.stopScroll();
            assertTrue(model.getFirstVisibleTime() < first);
            assertEquals(span, model.getLastVisibleTime() - model.getFirstVisibleTime(), 1);

            model.startScrollForward();
            model.stopScroll();
            assertEquals(first, model.getFirstVisibleTime(), 1);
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

    /** A horizontal marker (a Fibonacci level) put on the chart stands on its price axis. */
    @Test
    public void aHorizontalMarkerStandsAtItsPrice() throws Exception {
        EmbeddedChart embedded = startChart(new TwsChartSettings());
        try {
            com.ib.chart.charting.ChartModel model = embedded.getChart().getChartModel();
            model.getPlot().addMarkerWithFlag(new belvalio.chart.FibonacciLine(10.0, 12.0, 50.0), false);
            java.util.Collection markers = model.getAxisMapper().getPrimaryPlot().getRangeMarkers(org.jfree.ui.Layer.FOREGROUND);
            assertEquals(11.0, ((org.jfree.chart.plot.ValueMarker) markers.iterator().next()).getValue(), 0.0);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * MACD (6, 9, 9) over 25 bars whose closes rise by 1 a bar: an average of n bars trails the
     * close by (n - 1) / 2, so MACD is 4 - 2.5 = 1.5 from the 9th bar on (the first with a slow
     * average), the signal from the 9th MACD value on, the 17th bar; each line ends at the last bar.
     */
    @Test
    public void macdIsDrawnAtTheBarsItIsCalculatedFor() throws Exception {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings);
        try {
            ChartPanel chart = embedded.getChart();
            com.ib.chart.gui.WindowChartPanelTest.addMacd(embedded);
            String bars = "";
            for (int i = 0; i < 25; i++) {
                bars += bar(String.format("20261217-10:%02d:00", 2 * i), String.format("20261217-10:%02d:00", 2 * i + 2), "" + (i + 1));
            }
            List outgoing = ((ChartDataManager) chart.getHmdsDataManager()).getChartOwner().takeOutgoing();
            for (int i = 0; i < outgoing.size(); i++) {
                reply(chart, (Query) outgoing.get(i), bars);
            }
            SwingUtilities.invokeAndWait(() -> { });
            HighLowDataSeries prices = primaryBars(chart, settings);
            solleza.misc.SeparatePlots plots = chart.getHmdsDataManager().getMarks();
            int[] firstBar = {8, 16, 16};
            double[] first = {1.5, 1.5, 0};
            for (int p = 0; p < 3; p++) {
                solleza.freechartbridge.ChartSeries line = plots.getPlot(p).getSeries();
                assertEquals(prices.getDataItem(24).getTimeMillis(), line.getTimeAt(line.getItemCount() - 1));
                assertEquals(Double.MAX_VALUE, line.getValueAt(prices.getDataItem(firstBar[p] - 1).getTimeMillis()), 0);
                assertEquals(first[p], line.getValueAt(prices.getDataItem(firstBar[p]).getTimeMillis()), 1e-9);
            }
        } finally {
            embedded.dispose();
        }
    }
}
