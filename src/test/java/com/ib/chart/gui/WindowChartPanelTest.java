package com.ib.chart.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.gui.ChartMouseController;
import com.ib.chart.charting.gui.ChartToolManager;
import com.ib.chart.embedded.EmbeddedChart;

import solleza.settings.GraphSettingTypes;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriods;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.ClientFlags;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import org.jfree.data.Range;
import org.junit.Test;

import trader.common.data.table.IndexMatcher;
import trader.common.quote.QuoteTable;
import trader.order.OrderSource2;
import trader.order.TransmitKey;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class WindowChartPanelTest {

    private static Instrument2 contract(String symbol, String secType) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setSymbol(symbol);
        instrument.setSecTypeCode(secType);
        return instrument;
    }

    /** A started chart of the contract, as a chart window holds it, in a session with a workspace. */
    private static EmbeddedChart startChart(TwsChartSettings settings, Instrument2 ticker) {
        WorkspaceCollection workspaces = new WorkspaceCollection();
        workspaces.setActiveWorkspace(new Workspace("Charts"));
        AppContext.getInstance().getSettings().setWorkspaceCollection(workspaces);
        settings.initialize();
        settings.setTimePeriod(TimePeriods.DEFAULT);
        settings.setBarSize(SettingsRegistry.highLowStep);
        settings.setTicker(ticker, AppContext.getInstance());
        return new EmbeddedChart(settings, new ClientFlags(""), true);
    }

    /**
     * The index chosen to compare with becomes a graph of the chart, which turns to compare mode
     * and names it in its title; the same index is not added a second time.
     */
    @Test
    public void anIndexJoinsTheChartOnceInCompareMode() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        Instrument2 index = contract("SPX", Instrument2.INDEX_CODE);
        try {
            assertTrue(CompareIndexDialog.addIndex(embedded.getChart(), index));
            assertTrue(settings.isCompareMode());
            assertEquals(2, settings.getTickers().size());
            assertTrue(settings.getTickers().contains(index));
            // the chart's title names the index it is compared with
            String title = embedded.getChart().getChartModel().getChart().getTitle().getText();
            assertTrue(title, title.endsWith(" SPX"));

            assertFalse(CompareIndexDialog.addIndex(embedded.getChart(), index));
            assertEquals(2, settings.getTickers().size());
        } finally {
            embedded.dispose();
        }
    }

    /**
     * Historical Volatility adds a graph of that kind for the chart's contract; asked again, the
     * chart keeps the one graph.
     */
    @Test
    public void historicalVolatilityJoinsTheChartOnce() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        try {
            embedded.getChart().onHistoricalVolatility();
            embedded.getChart().onHistoricalVolatility();

            int found = 0;
            for (Iterator it = settings.getGraphs().values().iterator(); it.hasNext();) {
                if (((TwsGraphSettings) it.next()).getGraphSetting() == GraphSettingTypes.HISTORICAL_VOLATILITY) {
                    found++;
                }
            }
            assertEquals(1, found);
            assertEquals(2, settings.getGraphs().size());
        } finally {
            embedded.dispose();
        }
    }

    /**
     * The graph settings dialog takes a graph out of the chart under the names its kind gives
     * (graphNames, graphIds): they are the names the chart keeps the graph's series under.
     */
    @Test
    public void aGraphLeavesTheChartUnderTheNamesTheSettingsDialogGives() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        try {
            TwsGraphSettings primary = settings.getPrimaryGraph();
            String[] names = primary.getWhatToShow().graphNames(primary, primary.getKeyName());
            String[] ids = primary.getWhatToShow().graphIds(primary, primary.getKeyName());
            solleza.HmdsDataManager data = embedded.getChart().getHmdsDataManager();
            assertSame(primary, data.getGraphSettings().get(ids[0]));

            data.removeGraph(TwsGraphSettings.keyFor(names[0], primary.getWhatToShow()), ids[0]);
            assertFalse(data.getGraphSettings().containsKey(ids[0]));
        } finally {
            embedded.dispose();
        }
    }

    /** Adds MACD with its defaults to the chart, as the indicators button of the chart window does. */
    public static void addMacd(EmbeddedChart embedded) {
        solleza.indicator.IndicatorDescriptor macd = jplugin.indicator.IndicatorRegistry.getInstance().getDescriptors()
                .findByClassName(com.ib.indicators.macd.MovingAvgConvDivIndicator.class.getName());
        final solleza.indicator.BaseIndicatorConfigPanel bases = new solleza.indicator.BaseIndicatorConfigPanel(macd.getFacade(), true,
                jplugin.indicator.IndicatorRegistry.getInstance().getDescriptors());
        com.ib.support.indicator.IIndicatorPanel view = macd.createIndicator().getView();
        view.configureUIFromDefauls(new com.ib.support.indicator.IDialogAdjuster() {
            public void setInputPriceVisible(boolean visible) {
            }

            public com.ib.support.indicator.IBaseIndicatorDialogConfig[] getBaseAverageDialogConfigs() {
                return bases.getConfigs();
            }
        });
        belvalio.chart.TwsIndicatorSettings indicator = new belvalio.chart.TwsIndicatorSettings();
        indicator.className(macd.getIndicatorUIClassName());
        assertTrue(view.updateSettingsFromUI(indicator, true) && bases.updateSettings(indicator));
        ((WindowChartPanel) embedded.getChart()).addIndicator(indicator);
    }

    /**
     * MACD, deleted in the graph settings dialog, takes its pane off the chart: the chart finds the
     * study under its own settings, not those of a moving average it is made of.
     */
    @Test
    public void aDeletedStudyLeavesItsPane() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        try {
            addMacd(embedded);
            solleza.HmdsDataManager data = embedded.getChart().getHmdsDataManager();
            data.processIndicators();
            assertEquals(3, data.getMarks().getPlotCount());

            TwsGraphSettings study = null;
            for (Iterator it = settings.getGraphs().values().iterator(); it.hasNext();) {
                TwsGraphSettings graph = (TwsGraphSettings) it.next();
                if (graph.isIndicator()) {
                    study = graph;
                }
            }
            String[] names = study.getWhatToShow().graphNames(study, study.getKeyName());
            String[] ids = study.getWhatToShow().graphIds(study, study.getKeyName());
            settings.getGraphs().removeGraph(study.getId());
            data.removeGraph(TwsGraphSettings.keyFor(names[0], study.getWhatToShow()), ids[0]);
            assertEquals(0, data.getMarks().getPlotCount());
        } finally {
            embedded.dispose();
        }
    }

    /**
     * A chart with MACD queried again at another bar size (How To Show 5 mins) queries MACD at
     * that bar size, and MACD's pane holds the lines of the new query alone.
     */
    @Test
    public void aStudyFollowsTheChartsNewQuery() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        try {
            addMacd(embedded);
            settings.getPrimaryGraph().setGranularity(SettingsRegistry.indexStep);
            settings.setBarSize(SettingsRegistry.indexStep);
            embedded.getChart().reload();

            assertEquals(3, embedded.getChart().getHmdsDataManager().getMarks().getPlotCount());
            for (Iterator it = settings.getGraphs().values().iterator(); it.hasNext();) {
                TwsGraphSettings graph = (TwsGraphSettings) it.next();
                assertEquals("5 mins", new solleza.xml.QueryBuilder(1).createRequest(graph, "chart", 1).getStep());
            }
        } finally {
            embedded.dispose();
        }
    }

    /**
     * Lines over the prices (Pivot points, an EMA) are drawn once calculated: the end of a query
     * holds back the price plot's change events, and the refresh after the calculation sends them.
     */
    @Test
    public void theLinesOverThePricesAreDrawnAfterTheirCalculation() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            solleza.HmdsDataManager data = embedded.getChart().getHmdsDataManager();
            final int[] events = new int[1];
            data.getPrimaryLines().addChangeListener(new org.jfree.data.general.DatasetChangeListener() {
                public void datasetChanged(org.jfree.data.general.DatasetChangeEvent event) {
                    events[0]++;
                }
            });
            data.getQueryManager().clear();
            data.postProcessEoq(true);
            events[0] = 0;
            data.refresh(true);
            assertTrue(events[0] > 0);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * The price range entered for the chart (kept in its settings, as the range dialog keeps it)
     * is still shown after the chart is built again, here for a switch to candlesticks.
     */
    @Test
    public void theEnteredPriceRangeOutlivesARebuild() {
        TwsChartSettings settings = new TwsChartSettings();
        EmbeddedChart embedded = startChart(settings, contract("IBM", "STK"));
        try {
            settings.setLowerBound(10);
            settings.setUpperBound(20);
            embedded.getChart().onSwitchToCandlesticks();

            ChartAxis axis = (ChartAxis) embedded.getChart().getChartModel().getAxisMapper().getPrimaryPlot().getRangeAxis();
            Range shown = axis.getDefaultRangeInfo().getRangeBounds(false);
            assertEquals(10, shown.getLowerBound(), 1e-9);
            assertEquals(20, shown.getUpperBound(), 1e-9);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * Show Candlesticks draws candles (a body from the open to the close, wicks to the high and
     * low); Show High Low Bars draws bars from the high to the low with open and close ticks.
     */
    @Test
    public void candlesticksAndHighLowBarsAreDrawnInTheirStyle() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            embedded.getChart().onSwitchToCandlesticks();
            assertTrue(embedded.getChart().getChartModel().getAxisMapper().getPrimaryPlot().getRenderer()
                    instanceof com.ib.chart.charting.rendering.TickMarkRenderer);
            embedded.getChart().onSwitchToHighLow();
            assertTrue(embedded.getChart().getChartModel().getAxisMapper().getPrimaryPlot().getRenderer()
                    instanceof com.ib.chart.charting.rendering.CandlestickRenderer);
        } finally {
            embedded.dispose();
        }
    }

    /**
     * The chart trader's quote panel lists the chart's contract; a contract picked in its row
     * takes that contract's place in the chart, and the row follows.
     */
    @Test
    public void aContractPickedInTheQuoteRowReplacesTheChartsContract() {
        TwsChartSettings settings = new TwsChartSettings();
        Instrument2 ibm = contract("IBM", "STK");
        Instrument2 msft = contract("MSFT", "STK");
        EmbeddedChart embedded = startChart(settings, ibm);
        try {
            ChartPanel chart = embedded.getChart();
            chart.onOpenChartTrader();
            QuoteTable rows = chart.getQuoteTable();
            assertSame(ibm, rows.getQuoteAt(0));

            rows.getDataSource().update(msft, rows.findMatch(new IndexMatcher(0)));

            assertEquals(Arrays.asList(msft), settings.getTickers());
            assertSame(msft, rows.getQuoteAt(0));
        } finally {
            embedded.dispose();
        }
    }

    private static int panes(ChartPanel chart) {
        return ((org.jfree.chart.plot.CombinedDomainXYPlot) chart.getChartModel().getChart().getPlot()).getSubplots().size();
    }

    /** The chart shows the volume in a pane under the prices; Show/hide volume takes it away and brings it back. */
    @Test
    public void showHideVolumeTakesTheVolumePaneAwayAndBack() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            ChartPanel chart = embedded.getChart();
            int panes = panes(chart);
            chart.onShowHideVolume();
            assertEquals(panes - 1, panes(chart));
            chart.onShowHideVolume();
            assertEquals(panes, panes(chart));
        } finally {
            embedded.dispose();
        }
    }

    /** A text placed in the volume pane keeps that pane and is drawn there again (it fell to the price pane). */
    @Test
    public void aTextPlacedInTheVolumePaneKeepsThatPane() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            com.ib.chart.charting.ChartModel model = embedded.getChart().getChartModel();
            java.util.List subplots = ((org.jfree.chart.plot.CombinedDomainXYPlot) model.getChart().getPlot()).getSubplots();
            com.ib.chart.charting.plot.HmdsPlot volume = (com.ib.chart.charting.plot.HmdsPlot) subplots.get(subplots.size() - 1);
            belvalio.chart.TwsTextAnnotation text = new belvalio.chart.TwsTextAnnotation();
            model.getPlot().moveMarkerTo(0, 11233.6, volume, text);
            assertSame(volume, model.getAxisMapper().getPlotByName(text.getPlotName()));
        } finally {
            embedded.dispose();
        }
    }

    /**
     * A tool started from the toolbar follows the pointer and ends with the click (the chart panel
     * hands a move on as mouseDragged and a release as mouseMoved); the pointer tool is back. A
     * tool is also ended when another one is chosen.
     */
    @Test
    public void aToolbarToolEndsWithTheClick() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            ChartToolManager tools = embedded.getChart().getChartModel().getRenderingInfo();
            tools.startZoomTool();
            JPanel source = new JPanel();
            tools.mouseDragged(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false), new Rectangle2D.Double());
            assertFalse(tools.getActiveTool() instanceof ChartMouseController);
            tools.mouseMoved(new MouseEvent(source, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false), new Rectangle2D.Double());
            assertTrue(tools.getActiveTool() instanceof ChartMouseController);
            // A line tool switched away from is ended: its pointer tracking (and its line) goes.
            tools.startHorizontalLineTool();
            tools.mouseDragged(new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false), new Rectangle2D.Double());
            assertTrue(embedded.getChart().getChartModel().isPanning());
            tools.startLineTool();
            assertFalse(embedded.getChart().getChartModel().isPanning());
        } finally {
            embedded.dispose();
        }
    }

    /** An order the chart trader's hotkeys make shows in the trader's Log tab. */
    @Test
    public void theChartTradersOrderIsLogged() throws Exception {
        Instrument2 ibm = contract("IBM", "STK");
        EmbeddedChart embedded = startChart(new TwsChartSettings(), ibm);
        try {
            ChartPanel chart = embedded.getChart();
            chart.onOpenChartTrader();
            chart.getChartModel().transmit(OrderCreator.createBidOrder(OrderSource2.CHART_TRADER), ibm, TransmitKey.DEFAULT);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(1, chart.getChartTrader().getActivityFactory().getLog().getRowCount());
        } finally {
            embedded.dispose();
        }
    }

    /**
     * The order popup of a chart trader shows the keys of the chart's hotkeys: those of the
     * trader's settings (the chart asked itself for them, without end).
     */
    @Test
    public void theChartsHotkeysAreTheTraders() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            ChartPanel chart = embedded.getChart();
            chart.onOpenChartTrader();
            assertSame(chart.getChartTrader().getConfig().getHotkeySettings(), chart.getChartModel().getHotkeyMgr());
        } finally {
            embedded.dispose();
        }
    }

    /** A price below zero (a spread, say) is labelled on the price axis with one minus sign. */
    @Test
    public void aNegativePriceIsLabelledWithOneMinusSign() {
        EmbeddedChart embedded = startChart(new TwsChartSettings(), contract("IBM", "STK"));
        try {
            ChartAxis axis = (ChartAxis) embedded.getChart().getChartModel().getAxisMapper().getPrimaryPlot().getRangeAxis();
            assertEquals("-1.25", axis.getPriceFormat().format(-1.25));
        } finally {
            embedded.dispose();
        }
    }
}
