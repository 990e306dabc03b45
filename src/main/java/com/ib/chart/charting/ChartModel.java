package com.ib.chart.charting;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.Timer;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.ui.RectangleEdge;

import jcolumn.Columns;

import jutils.AdjustmentSettings;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

import cybezo.data.series.OutputSeriesDataset;
import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.BarReplacementData;
import belvalio.chart.SavedRange;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsListOfMarkers;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsTextAnnotation;

import solleza.data.BarSeriesCollection;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.BridgeSeries;
import solleza.freechartbridge.SeriesItem;
import solleza.settings.Filter;
import solleza.settings.SettingsRegistry;

import com.ib.chart.ChartHost;
import com.ib.chart.charting.axis.PriceAxis;
import com.ib.chart.charting.axis.PriceTick;
import com.ib.chart.charting.axis.TimeAxisModel;
import com.ib.chart.charting.axis.ValueAxis;
import com.ib.chart.charting.gui.ChartRangeModel;
import com.ib.chart.charting.gui.AnnotationValidator;
import com.ib.chart.charting.gui.ChartTimeGaps;
import com.ib.chart.charting.gui.ChartToolManager;
import com.ib.chart.charting.gui.TradingChartPanel;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartMarkerController;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsCombinedPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.plot.MarkerManager;
import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.charting.tooltip.ChartRendererState;
import com.ib.chart.data.ChartDataManager;
import com.ib.chart.execution.ExecutionManager;
import com.ib.chart.gui.ChartPanel;
import com.ib.chart.order.OrderManager;

/**
 * The chart of one chart panel, as its plots, axes, mouse tools and panel see it: it builds the
 * JFreeChart over the panel's data, keeps the view state (visible range, paging, crosshair,
 * dragging, scrolling) and carries out the panel's chart commands. It is also the hotkey provider
 * of the chart's component, so the hotkeys act on the chart's selection.
 * <p>
 * A printed copy of a chart is a second model over the same data, with a time axis of its own and
 * no interaction.
 */
public class ChartModel extends HotkeyProvider {
    /** The stroke the crosshair lines are drawn with. */
    public static final Stroke CROSSHAIR_STROKE = new BasicStroke(1.0F);
    /** The time the visible range moves by, in bars, at each step of a held scroll button. */
    private static final int SCROLL_STEP_BARS = 1;
    /** The interval of the scroll steps while a scroll button is held, in milliseconds. */
    private static final int SCROLL_INTERVAL_MS = 100;
    /** The part of the visible span that zooming in or out adds or takes away. */
    private static final double ZOOM_FACTOR = 0.25D;
    /** The part of the time axis that each step of added horizontal space leaves empty on the right. */
    private static final double SPACE_STEP = 0.025D;
    /** The pixels between the plots that each step of added vertical space adds. */
    private static final double GAP_STEP = 5.0D;

    private final ChartPanel host;
    private final ChartDataManager data;
    private final TimeAxisModel timeAxis;
    private final ValueAxis valueAxis;
    private final OrderManager orderManager;
    private final ExecutionManager executionManager;
    private final ChartWindowConfig config;
    private final ChartRenderer renderer;
    private final boolean printing;
    private final boolean chartTrader;
    private final ChartPainter painter;
    private final boolean interactive;
    private final ChartState undoManager = new ChartState();
    private final ViewSettings viewSettings = new ViewSettings();
    private final CursorSettings cursorSettings = new CursorSettings();
    private final MouseTracker mouseTracker = new MouseTracker();
    private final AxisLayout axisLayout = new AxisLayout();
    private final TickSources tickSources = new TickSources();
    private final Pager pager = new Pager();
    private final Annotations annotations = new Annotations();
    private final ChartRendererState tooltipState = new ChartRendererState();
    private final Timer scrollTimer;

    private AxisMapper axisMapper;
    private Volumes volumes;
    private solleza.misc.SeparatePlots studyPlots;
    private org.jfree.data.general.DatasetChangeListener studyListener;
    private ChartPlot plot;
    private ChartToolManager toolManager;
    private HmdsCombinedPlot combinedPlot;
    private JFreeChart chart;
    private ChartRangeModel rangeModel;
    private String title;
    private boolean active;
    private boolean controlsVisible = true;
    private boolean rangeUpdateForced;
    private boolean horizontalDragEnabled = true;
    private boolean verticalDragEnabled = true;
    private int scrollDirection;
    private int horizontalSpace;
    private int verticalSpace;

    /**
     * @param host             the panel the chart is shown in
     * @param data             the chart's data
     * @param timeAxis         the time axis the plots share
     * @param valueAxis        the visible range of the chart's data
     * @param orderManager     the orders drawn on the chart
     * @param executionManager the executions drawn on the chart
     * @param config           the window's chart settings
     * @param renderer         the panel that is refreshed when the chart changes
     * @param printing         true for a printed copy
     * @param chartTrader      true when the chart shows the chart trader
     * @param painter          the painter the chart draws with
     * @param interactive      false for a chart that takes no mouse input
     */
    public ChartModel(ChartPanel host, ChartDataManager data, TimeAxisModel timeAxis, ValueAxis valueAxis, OrderManager orderManager, ExecutionManager executionManager, ChartWindowConfig config, ChartRenderer renderer, boolean printing, boolean chartTrader, ChartPainter painter, boolean interactive) {
        super(host.getConnection(), chartTrader ? OrderSource2.CHART_TRADER : OrderSource2.EMPTY);
        this.host = host;
        this.data = data;
        this.timeAxis = timeAxis;
        this.valueAxis = valueAxis;
        this.orderManager = orderManager;
        this.executionManager = executionManager;
        this.config = config;
        this.renderer = renderer;
        this.printing = printing;
        this.chartTrader = chartTrader;
        this.painter = painter;
        this.interactive = interactive;
        this.active = interactive;
        this.scrollTimer = new Timer(SCROLL_INTERVAL_MS, new ScrollStep(this));
    }

    /** True when an empty range, or one not started yet, runs from start to end. */
    public static boolean isEmptyRange(long start, long end) {
        return start <= 0L || end <= start;
    }

    // ---- the chart and its parts

    /**
     * Builds the chart again over the current data: a new plot over the shared time axis, drawn
     * with the window's colors.
     */
    public void rebuild() {
        com.ib.chart.charting.axis.RangeAxisFactory axisFactory = new com.ib.chart.charting.axis.RangeAxisFactory(host);
        axisMapper = new AxisMapper(data, timeAxis, axisFactory);
        axisMapper.bindSeries(renderer, this, new cybezo.data.series.RangeScrollModel(config, axisFactory));
        belvalio.chart.TwsGraphSettings primary = data.getChartSettings() == null ? null : data.getChartSettings().getPrimaryGraph();
        // The bars of the primary graph in its style; a line style has no bar renderer. Candles are
        // drawn by the factory's OHLC renderer (bodies from open to close with wicks), high-low bars
        // by its candlestick renderer (a bar from high to low with open and close ticks). A bid/ask
        // graph's bars are its bid/ask bars.
        if (primary != null && !primary.isLine()) {
            com.ib.chart.charting.rendering.RenderingSettings rendering = new com.ib.chart.charting.rendering.RenderingSettings(renderer, data, config);
            axisMapper.setPrimaryDataset(primary.isBidAskBased() ? data.getBidAskSeries() : data.getHighLowSeries(), primary.getGraphStyle() == solleza.settings.GraphStyle.CANDLES
                    ? com.ib.chart.charting.rendering.RendererFactory.createOhlcRenderer(rendering, config.getColorMgr(), painter, true, data.getPeriod())
                    : com.ib.chart.charting.rendering.RendererFactory.createCandlestickRenderer(rendering, config.getColorMgr(), painter, true));
            // The lines of the chart (line graphs, indicators on the prices) over the bars, on the
            // price axis: no second axis, as the bars' smart-routing lines (the tertiary lines)
            // are fed by no bar updater and would only show an empty axis beside the prices.
            axisMapper.addSecondaryDataset(data.getPrimaryLines(), solleza.freechartbridge.LineCollection.EMPTY,
                    new com.ib.chart.charting.rendering.ShapeRenderer(rendering, org.jfree.chart.renderer.xy.StandardXYItemRenderer.LINES, renderer.getTooltipGenerator(), config.getColorMgr()),
                    new com.ib.chart.charting.rendering.ShapeRenderer(rendering, org.jfree.chart.renderer.xy.StandardXYItemRenderer.LINES, null, config.getColorMgr()));
            // The volume pane under the prices, while the chart's settings show the volume (Show/hide volume),
            // named by its axis label, which the markers and texts placed in it keep as their pane
            if (data.getChartSettings().isVolumeVisible()) {
                com.ib.chart.charting.rendering.BarRenderer volumeRenderer = new com.ib.chart.charting.rendering.BarRenderer(null, rendering, false);
                volumeRenderer.setSeriesPaint(0, painter.resolveColor(config.getColorMgr().getFirstDisplayColor()));
                if (volumes == null) {
                    volumes = new Volumes(data.getHighLowSeries());
                }
                org.jfree.chart.axis.NumberAxis volumeAxis = new org.jfree.chart.axis.NumberAxis(ji18n.Language.translate("Volume"));
                com.ib.chart.charting.axis.RangeAxisFactory.styleAxis(volumeAxis, config, painter);
                axisMapper.addAxisDataset(volumes, volumeAxis, volumeRenderer);
            }
        }
        addStudies();
        // The price range the user entered (Enter visible range) stays shown on the new price axis
        TwsChartSettings settings = data.getChartSettings();
        if (settings != null && settings.getUpperBound() > settings.getLowerBound() && axisMapper.getPrimaryPlot() != null) {
            axisMapper.getPrimaryPlot().getRangeAxis().setRange(settings.getLowerBound(), settings.getUpperBound());
        }
        plot = new ChartPlot(data, axisMapper, config.getColorMgr(), painter, orderManager, executionManager, undoManager, config);
        combinedPlot = (HmdsCombinedPlot) axisMapper.getCombinedPlot();
        // The plots take the chart window's colours (background, grid, crosshair) and axis choices.
        axisMapper.applyConfig(config, painter);
        // The time axis names the times of the bars shown, readable on the plot as the price axis
        com.ib.chart.charting.axis.RangeAxisFactory.styleAxis(timeAxis.getDateAxis(), config, painter);
        toolManager = new ChartToolManager(this, plot);
        chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, combinedPlot, false);
        chart.setNotify(!printing);
        // The range line under the chart shows the time axis's range as the chart changes (the
        // axis takes its range from the data quietly, after a rebuild or a query), and the time
        // strip under it the part of the data shown
        chart.addChangeListener(new org.jfree.chart.event.ChartChangeListener() {
            public void chartChanged(org.jfree.chart.event.ChartChangeEvent event) {
                host.updateRangeControls();
                if (rangeModel != null) rangeModel.chartChanged(event);
            }
        });
    }

    /**
     * The indicators drawn in plots of their own (studies, such as MACD or momentum): a plot under
     * the prices for each indicator graph, its outputs as lines on a value axis of its own.
     */
    private void addStudies() {
        java.util.Map studies = new java.util.LinkedHashMap();
        solleza.misc.SeparatePlots plots = data.getMarks();
        for (int i = 0; i < plots.getPlotCount(); i++) {
            solleza.misc.SeparatePlots.Plot plot = plots.getPlot(i);
            solleza.freechartbridge.LineCollection lines = (solleza.freechartbridge.LineCollection) studies.get(plot.getProperties());
            if (lines == null) {
                lines = new solleza.freechartbridge.LineCollection();
                studies.put(plot.getProperties(), lines);
            }
            lines.addSeries(plot.getGraphName(), plot.getSeries(), plot.getOutputDescriptor());
        }
        // The studies' plots take in their values once the separate plots are calculated.
        final java.util.Collection collections = studies.values();
        if (studyListener != null) {
            studyPlots.removeChangeListener(studyListener);
        }
        studyListener = new org.jfree.data.general.DatasetChangeListener() {
            public void datasetChanged(org.jfree.data.general.DatasetChangeEvent event) {
                for (java.util.Iterator it = collections.iterator(); it.hasNext();) {
                    ((solleza.freechartbridge.LineCollection) it.next()).refresh();
                }
            }
        };
        studyPlots = plots;
        plots.addChangeListener(studyListener);
        com.ib.chart.charting.rendering.RenderingSettings rendering = new com.ib.chart.charting.rendering.RenderingSettings(renderer, data, config);
        for (java.util.Iterator it = studies.values().iterator(); it.hasNext();) {
            solleza.freechartbridge.LineCollection lines = (solleza.freechartbridge.LineCollection) it.next();
            com.ib.chart.charting.rendering.ShapeRenderer lineRenderer = new com.ib.chart.charting.rendering.ShapeRenderer(rendering,
                    org.jfree.chart.renderer.xy.StandardXYItemRenderer.LINES, renderer.getTooltipGenerator(), config.getColorMgr());
            lineRenderer.setSeriesPaint(0, painter.resolveColor(config.getColorMgr().getFirstDisplayColor()));
            lineRenderer.setSeriesPaint(1, painter.resolveColor(config.getColorMgr().getSecondDisplayColor()));
            lineRenderer.setDownPaint(painter.resolveColor(config.getColorMgr().getSelectedBarColor()));
            org.jfree.chart.axis.NumberAxis axis = new org.jfree.chart.axis.NumberAxis();
            axis.setAutoRangeIncludesZero(false);
            axisMapper.addAxisDataset(lines, axis, lineRenderer);
        }
    }

    public JFreeChart getChart() {
        return chart;
    }

    public ChartPlot getPlot() {
        return plot;
    }

    /** The stored markers of the chart, which its marker edits and alerts go through. */
    public ChartMarkerController getMarkerController() {
        return plot.getMarkerController();
    }

    /**
     * A price on the chart rounded to the price increments of the chart's contract; unchanged
     * while the chart has no contract.
     */
    public double alignValue(double value) {
        jclient.Instrument2 contract = data.getChartSettings().getTicker(getContract());
        return contract == null ? value : contract.getPriceFormat().roundToTick(value);
    }

    public AxisMapper getAxisMapper() {
        return axisMapper;
    }

    public AxisLayout getAxisLayout() {
        return axisLayout;
    }

    public TickSources getTickSources() {
        return tickSources;
    }

    public ChartPainter getPainter() {
        return painter;
    }

    public ChartColorMgr getColorMgr() {
        return config.getColorMgr();
    }

    public ChartWindowConfig getConfig() {
        return config;
    }

    public ChartState getUndoManager() {
        return undoManager;
    }

    public Annotations getAnnotations() {
        return annotations;
    }

    public Pager getPager() {
        return pager;
    }

    public MouseTracker getMouseTracker() {
        return mouseTracker;
    }

    public CursorSettings getCursorSettings() {
        return cursorSettings;
    }

    public ViewSettings getSettings() {
        return viewSettings;
    }

    /** The chart panel the chart belongs to. */
    public ChartPanel getChartPanel() {
        return host;
    }

    /** The component the chart is drawn in; null until the chart panel has laid it out. */
    public TradingChartPanel getPanel() {
        return host.getChartComponent();
    }

    public ChartHost getHost() {
        return host.getChartHost();
    }

    /** The chart's data, as the tooltips and settings read its graphs. */
    public ChartDataManager getSession() {
        return data;
    }

    public ChartDataManager getDataManager() {
        return data;
    }

    public ChartDataManager getDataModel() {
        return data;
    }

    public ChartDataManager getPlotModel() {
        return data;
    }

    /** The time axis of the chart, with the ranges it showed before. */
    public TimeAxisModel getDomainAxis() {
        return timeAxis;
    }

    public TwsChartSettings getChartSettings() {
        return data.getSettings();
    }

    /** The session the chart's graphs look their contracts up in. */
    public jclient.AppContext getContract() {
        return host.getConnection();
    }

    /** The hotkeys that act on the chart trader's orders; null when the chart does not trade. */
    public HotkeyHandler getOrderContext() {
        return chartTrader ? host.getHotkeyHandler() : null;
    }

    /** The price range of the chart's bars, which the mouse tools extend. */
    public RangeInfo getDataset() {
        return new PriceRange();
    }

    /** The plots that show prices, in which orders are placed and dragged: the primary plot. */
    public List getPriceArea() {
        List plots = new ArrayList();
        if (axisMapper != null && axisMapper.getPrimaryPlot() != null) {
            plots.add(axisMapper.getPrimaryPlot());
        }
        return plots;
    }

    /** The labels of the price axes, in axis order, as the orders name the axis they are on. */
    public List getPriceScales() {
        List scales = new ArrayList();
        if (combinedPlot != null) {
            for (int i = 0; i < combinedPlot.getSubplots().size(); i++) {
                HmdsPlot sub = (HmdsPlot) combinedPlot.getSubplots().get(i);
                for (int j = 0; j < sub.getRangeAxisCount(); j++) {
                    if (sub.getRangeAxis(j) != null) {
                        scales.add(sub.getRangeAxis(j).getLabel());
                    }
                }
            }
        }
        return scales;
    }

    public void setRangeModel(ChartRangeModel rangeModel) {
        this.rangeModel = rangeModel;
    }

    public void setTitle(String title) {
        this.title = title;
        if (chart != null) {
            chart.setTitle(title);
        }
    }

    public ChartRendererState getTooltipState() {
        return tooltipState;
    }

    /** The mouse handler of the chart's component: the tool manager of the plot; none for a print. */
    public ChartToolManager getRenderingInfo() {
        return interactive ? toolManager : null;
    }

    // ---- the visible range

    public long getStartTime() {
        return data.getEarliestDataTime();
    }

    public long getEndTime() {
        return data.getDataEnd();
    }

    public double getFirstVisibleTime() {
        return timeAxis.getDateAxis().getLowerBound();
    }

    public double getLastVisibleTime() {
        return timeAxis.getDateAxis().getUpperBound();
    }

    /** Shows the time range: the visible range of the data, which the time axis follows. */
    public void setVisibleRange(long start, long end) {
        if (start < end) {
            data.setRange(start, end);
        }
    }

    public double getMinDomainValue() {
        return valueAxis.getDomainLowerMillis();
    }

    public double getMaxDomainValue() {
        return valueAxis.getDomainUpperMillis();
    }

    /** The time of a bar: the range model follows the data while the view ends within it of the data's end. */
    public long getViewportDuration() {
        return Math.max(1L, data.getBarSizeSeconds()) * 1000L;
    }

    /** The time shown when the range is reset: the chart's period, or 0 to show all data. */
    public long getInitialDuration() {
        TwsChartSettings settings = data.getSettings();
        return settings == null || settings.getTimePeriod() == null ? 0L : settings.getTimePeriod().getMillis();
    }

    /** The gaps the data strainer leaves out of the time axis; this chart draws by time. */
    public ChartTimeGaps getTimeGaps() {
        return null;
    }

    public boolean hasPendingData() {
        return data.hasData();
    }

    public boolean isRangeFixed() {
        return !data.canScrollForward();
    }

    public boolean isRangeUpdateForced() {
        return rangeUpdateForced;
    }

    public void setRangeUpdateForced(boolean rangeUpdateForced) {
        this.rangeUpdateForced = rangeUpdateForced;
    }

    public void setRedrawPending(boolean redrawPending) {
        viewSettings.redrawPending = redrawPending;
    }

    public boolean isScrolledToEnd() {
        return getLastVisibleTime() >= getEndTime();
    }

    public boolean hasNavigation() {
        return interactive && data.hasData();
    }

    /** The range padding is left off a printed chart, which shows the data range exactly. */
    public boolean isExactRange() {
        return printing;
    }

    public boolean isRangeExtendable() {
        return verticalDragEnabled && !printing;
    }

    /** Widens the price range of the primary plot so that it takes in the value. */
    public void adjustRange(double value) {
        if (axisMapper == null || axisMapper.getPrimaryPlot() == null) {
            return;
        }
        org.jfree.chart.axis.ValueAxis axis = axisMapper.getPrimaryPlot().getRangeAxis();
        if (axis != null) {
            axis.setRange(Range.expandToInclude(axis.getRange(), value));
        }
    }

    /** The tick sizes of the price axes are whole multiples of the primary contract's tick. */
    public double adjustTickValue(double value) {
        return value;
    }

    /** Prices entered on the chart are rounded to the price axis's own precision at commit. */
    public double convertPrice(double price) {
        return price;
    }

    // ---- paging and scrolling

    public void goToNow(boolean live) {
        data.setAutoScroll(true);
        if (!live) {
            data.getSettings().setLive(true);
            host.reload();
        }
        else if (rangeModel != null) {
            rangeModel.resetRange();
        }
    }

    /** Shows the range the go-to dialog put in the settings; a live chart stops following the data. */
    public void applyGoTo(boolean live) {
        if (live) {
            data.getSettings().setLive(false);
        }
        data.setAutoScroll(false);
        host.reload();
    }

    public void startScrollForward() {
        startScroll(1);
    }

    public void startScrollBack(boolean fast) {
        startScroll(fast ? -10 : -1);
    }

    private void startScroll(int direction) {
        scrollDirection = direction;
        viewSettings.scrollLock = true;
        scrollStep();
        scrollTimer.start();
    }

    /** One step of a held scroll button: the range moves by a bar in the held direction. */
    void scrollStep() {
        if (scrollDirection == 0) {
            return;
        }
        long step = scrollDirection * SCROLL_STEP_BARS * Math.max(1L, data.getBarSizeSeconds()) * 1000L;
        setVisibleRange(Math.round(getFirstVisibleTime()) + step, Math.round(getLastVisibleTime()) + step);
    }

    public void stopScroll() {
        scrollTimer.stop();
        scrollDirection = 0;
        viewSettings.scrollLock = false;
    }

    /** Stops scrolling and puts back the range shown before it started. */
    public void cancelScroll() {
        stopScroll();
        if (rangeModel != null) {
            rangeModel.resetRange();
        }
    }

    public void zoomIn() {
        zoom(-ZOOM_FACTOR);
    }

    public void zoomOut() {
        zoom(ZOOM_FACTOR);
    }

    /** Shows the times between the two x positions of the data area, as the zoom tool marked them. */
    public void zoomTo(double startX, int endX, Rectangle2D area) {
        if (axisMapper == null || axisMapper.getPrimaryPlot() == null || area == null) {
            return;
        }
        double start = axisMapper.toDomainValue(Math.min(startX, endX), area, axisMapper.getPrimaryPlot());
        double end = axisMapper.toDomainValue(Math.max(startX, endX), area, axisMapper.getPrimaryPlot());
        setVisibleRange(Math.round(start), Math.round(end));
    }

    /** Widens (positive) or narrows (negative) the visible time span, keeping its end. */
    private void zoom(double factor) {
        double lower = getFirstVisibleTime();
        double upper = getLastVisibleTime();
        double span = upper - lower;
        if (span <= 0) {
            return;
        }
        setVisibleRange(Math.round(upper - span * (1 + factor)), Math.round(upper));
    }

    /** Saves the range shown, the one restoreView puts back, and shows all the data. */
    public void resetView() {
        timeAxis.getSavedRanges().clear();
        if (chart != null) {
            timeAxis.getSavedRanges().push(new SavedRange(getFirstVisibleTime(), getLastVisibleTime()));
        }
        timeAxis.getDateAxis().setAutoRange(true);
    }

    /** Shows the range saved last, as it was before the query. */
    public void restoreView() {
        if (!timeAxis.getSavedRanges().isEmpty()) {
            SavedRange range = timeAxis.getSavedRanges().peek();
            setVisibleRange(Math.round(range.getLower()), Math.round(range.getUpper()));
        }
    }

    /** Widens or narrows the bars by a pixel. */
    public void resizeBars(boolean inflate) {
        TwsChartSettings settings = data.getSettings();
        settings.setBarWidthDelta(settings.getBarWidthDelta() + (inflate ? 1 : -1));
        redraw();
    }

    // ---- query and layout

    /** The visible range is saved while the data is queried, so the view can be restored. */
    public void onBeginningOfQuery() {
        if (chart != null) {
            timeAxis.getSavedRanges().push(new SavedRange(getFirstVisibleTime(), getLastVisibleTime()));
        }
        setRedrawPending(true);
    }

    public void onEndOfQuery() {
        data.getSettings().endQuery();
        if (rangeModel != null) {
            rangeModel.notifyChanged();
        }
    }

    public void setInteractive(boolean interactive) {
        this.active = interactive && this.interactive;
    }

    /** False while the data is queried and for a chart that takes no input. */
    public boolean isActive() {
        return active;
    }

    public boolean isDrawingEnabled() {
        return chart != null && data != null;
    }

    public boolean isPanning() {
        return mouseTracker.dragging && horizontalDragEnabled;
    }

    public boolean isPriceLevelsEnabled() {
        return !printing;
    }

    public boolean isAxisMarkerEditingEnabled() {
        return interactive;
    }

    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }

    public void layoutPlots() {
        if (combinedPlot != null) {
            combinedPlot.setGap(verticalSpace * GAP_STEP);
        }
        if (plot != null) {
            plot.refresh();
        }
    }

    public void afterLayout() {
        if (rangeModel != null) {
            rangeModel.notifyChanged();
        }
    }

    /** Draws the indicator's line in the given thickness from now on. */
    public void setIndicatorThickness(solleza.freechartbridge.IndicatorGraph graph, int thickness) {
        graph.getSettings().setThickness(thickness);
        redraw();
    }

    public void redraw() {
        if (chart != null) {
            chart.fireChartChanged();
        }
        renderer.refresh();
    }

    // ---- the chart's content

    /** Starts the tool that places a horizontal line where the user clicks. */
    public void addHorizontalMarker() {
        if (toolManager != null) {
            toolManager.startHorizontalLineTool();
        }
    }

    /** Starts the tool that places a vertical line where the user clicks. */
    public void addVerticalMarker() {
        if (toolManager != null) {
            toolManager.startLineTool();
        }
    }

    /** Removes the axis marker added last to the chart. */
    public void removeMarker() {
        TwsListOfMarkers axisMarkers = data.getSettings().getAxisMarkers();
        if (axisMarkers == null || axisMarkers.isEmpty()) {
            return;
        }
        TwsAxisMarker marker = (TwsAxisMarker) axisMarkers.get(axisMarkers.size() - 1);
        data.getSettings().removeAxisMarker(marker);
        if (plot != null) {
            plot.removeMarker(marker);
        }
    }

    /** Removes all markers of the chart. */
    public void removeAllMarkers() {
        data.getSettings().clearAxisMarkers();
        if (plot != null) {
            plot.clearMarkers();
            plot.refresh();
        }
    }

    /** Removes the text annotations of the chart. */
    public void removeAllText() {
        if (plot != null) {
            plot.releaseMarkers();
        }
    }

    public void addFibonacciLine() {
        if (toolManager != null) {
            toolManager.startDataTool();
        }
    }

    /** Starts the tool that draws a line with the mouse. */
    public void addFreehandMarker() {
        if (toolManager != null) {
            toolManager.startFreehandTool();
        }
    }

    /**
     * Starts the tool that places a parallel copy of the line drawn last where the user clicks; a
     * chart without drawn lines has nothing to copy.
     */
    public void copyMarker() {
        List annotations = data.getSettings().getAnnotations();
        for (int i = annotations.size() - 1; i >= 0 && toolManager != null; i--) {
            if (annotations.get(i) instanceof TwsChartAnnotation) {
                toolManager.startParallelTool((TwsChartAnnotation) annotations.get(i));
                return;
            }
        }
    }

    /** Starts the tool that removes the bar the user clicks. */
    public void removeBar() {
        if (toolManager != null) {
            toolManager.startRemoveBarTool();
        }
    }

    /**
     * Marks the bar removed: the mark is kept in the chart settings as the bar's replacement, and
     * the bar is drawn in the removed-bar colour.
     */
    public void removeBar(HighLowDataItem item) {
        BarReplacementData replacement = new BarReplacementData();
        replacement.setRemoved(true);
        data.setBarReplacement(item.getKey(), replacement);
        item.setRemoved(true);
        redraw();
    }

    public void toggleCrosshair() {
        cursorSettings.crosshairEnabled = !cursorSettings.crosshairEnabled;
        data.setCrosshairActive(cursorSettings.crosshairEnabled);
        if (axisMapper != null) {
            axisMapper.setCrosshairVisible(cursorSettings.crosshairEnabled);
        }
    }

    public void removeCrosshair() {
        cursorSettings.crosshairEnabled = false;
        data.setCrosshairActive(false);
        if (axisMapper != null) {
            axisMapper.setCrosshairVisible(false);
        }
    }

    public void addHorizontalSpace() {
        horizontalSpace++;
        timeAxis.getDateAxis().setUpperMargin(horizontalSpace * SPACE_STEP);
    }

    public void removeHorizontalSpace() {
        if (horizontalSpace > 0) {
            horizontalSpace--;
            timeAxis.getDateAxis().setUpperMargin(horizontalSpace * SPACE_STEP);
        }
    }

    public void addVerticalSpace() {
        verticalSpace++;
        layoutPlots();
    }

    public void removeVerticalSpace() {
        if (verticalSpace > 0) {
            verticalSpace--;
            layoutPlots();
        }
    }

    /** Opens the settings of the chart's graphs. */
    public void edit() {
        host.showSettingsDialog(null);
    }

    /** Shows the time and sales from the time under the crosshair, or from the last visible time. */
    public void showTimeSales() {
        double time = cursorSettings.crosshairEnabled && axisMapper != null ? axisMapper.getDomainCrosshairValue() : getLastVisibleTime();
        host.scheduleRefresh(Math.round(time));
    }

    public void setBarColor(HighLowDataItem bar, AdjustableChartColor color) {
        setItemColor(bar, color);
    }

    /** Gives the bar a color of its own; null puts back the chart's bar colors. */
    public void setItemColor(HighLowDataItem item, AdjustableChartColor color) {
        item.getStyle().setColor(color);
        redraw();
    }

    /** Hides the bar of the primary series at the time, or shows it again. */
    public void toggleItem(long key) {
        HighLowDataSeries series = data.getPrimarySeries();
        if (series == null) {
            return;
        }
        for (int i = 0; i < series.getItemCount(); i++) {
            HighLowDataItem item = series.getDataItem(i);
            if (item.getKey() == key) {
                item.getStyle().setHidden(!item.getStyle().isHidden());
                redraw();
                return;
            }
        }
    }

    /** Highlights the bar on the primary series, as the crosshair highlights the bar under it. */
    public void selectItem(HighLowDataItem item) {
        HighLowDataSeries series = data.getPrimarySeries();
        if (series != null) {
            series.setHighlightTime(item.getKey(), 0.5D);
            redraw();
        }
    }

    /** Draws the series in the color; null puts back the color of its graph. */
    public void setBridgeColor(BridgeSeries series, AdjustableChartColor color) {
        series.setColor(color == null ? null : painter.getColor(color));
        redraw();
    }

    /** Asks for a new text of the note; the chart shows it and saves it when the user accepts one. */
    public void editTextAnnotation(TwsTextAnnotation annotation) {
        if (new AnnotationValidator(config, data, annotation).validate()) {
            plot.reloadAll();
        }
    }

    public void removeTextAnnotation(TwsTextAnnotation annotation) {
        if (plot != null) {
            plot.removeMarker(annotation);
        }
    }

    /** The markers of the plot, the axis markers among them; null before the chart is built. */
    public MarkerManager getAxisMarkerManager() {
        return plot == null ? null : plot.getMarkerManager();
    }

    /** Registers a series of the chart's data for drawing. */
    public void register(OutputSeriesDataset series) {
        if (axisMapper != null) {
            axisMapper.addMarkerDataset(series);
        }
    }

    // ---- the mouse

    public void setHorizontalDragEnabled(boolean enabled) {
        this.horizontalDragEnabled = enabled;
    }

    public void setVerticalDragEnabled(boolean enabled) {
        this.verticalDragEnabled = enabled;
    }

    /** Moves the crosshair to the pointer while a mouse button is held. */
    public void dragTo(int x, int y, Rectangle2D area, HmdsPlot itemPlot) {
        mouseTracker.dragging = true;
        if (axisMapper != null && area != null) {
            axisMapper.updateCrosshairs(horizontalDragEnabled ? x : area.getCenterX(), verticalDragEnabled ? y : area.getCenterY(), area, itemPlot);
        }
    }

    /** Moves the domain crosshair to the pointer, as the time and sales cursor follows it. */
    public void trackPosition(int x, Rectangle2D area, HmdsPlot itemPlot) {
        if (axisMapper != null && area != null) {
            axisMapper.updateCrosshairs(x, area.getCenterY(), area, itemPlot);
        }
    }

    public void resetInteraction() {
        mouseTracker.dragging = false;
    }

    /** The bar of the primary series under the pointer, or null. */
    public HighLowDataItem findHighLowItem(int x, int y, Rectangle2D area, HmdsPlot itemPlot) {
        HighLowDataSeries series = data.getPrimarySeries();
        if (series == null || area == null || itemPlot == null) {
            return null;
        }
        long time = Math.round(itemPlot.getDomainAxis().java2DToValue(x, area, itemPlot.getDomainAxisEdge()));
        int index = series.indexNear(time);
        return index < 0 ? null : series.getDataItem(index);
    }

    /** The indicator graph of the plot under the pointer, or null. */
    public SeriesItem findSeriesItem(int x, int y, Rectangle2D area, HmdsPlot itemPlot) {
        TradingChartPanel panel = getPanel();
        if (panel == null || itemPlot == null || axisMapper == null || axisMapper.isPrimaryPlot(itemPlot) || panel.getChartRenderingInfo() == null) {
            return null;
        }
        EntityCollection entities = panel.getChartRenderingInfo().getEntityCollection();
        ChartEntity entity = entities == null ? null : entities.getEntity(x, y);
        if (!(entity instanceof XYItemEntity)) {
            return null;
        }
        XYItemEntity item = (XYItemEntity) entity;
        Object graph = data.getGraphsByKey().get(item.getDataset().getSeriesKey(item.getSeriesIndex()));
        return graph instanceof TwsGraphSettings ? new SeriesItem((TwsGraphSettings) graph, null, item.getSeriesIndex(), item.getItem()) : null;
    }

    // ---- the hotkeys

    @Override
    public JFrame getFrame() {
        ChartHost chartHost = host.getChartHost();
        return chartHost == null ? null : chartHost.getFrame();
    }

    @Override
    public void refresh() {
        redraw();
    }

    /** The hotkeys of the chart's trader, or the main window's while the chart has no trader. */
    @Override
    public HotkeyMgr getHotkeyMgr() {
        com.ib.chart.trader.ChartTraderPanel trader = host.getChartTrader();
        return trader == null ? getContext().getHotkeyMgr() : trader.getConfig().getHotkeySettings();
    }

    /** The orders the chart's hotkeys make go into its trader's order list, which logs them. */
    @Override
    protected trader.order.TransmitKey adjustListener(trader.order.TransmitKey key) {
        com.ib.chart.trader.ChartTraderPanel trader = host.getChartTrader();
        return trader == null ? key : trader.getOrdersView().applyFilter(key, order -> true);
    }

    /** The columns of the chart trader's settings; none while the chart has no trader. */
    @Override
    public Columns getColumns() {
        com.ib.chart.trader.ChartTraderPanel trader = host.getChartTrader();
        return trader == null ? new Columns() : trader.getConfig().getColumns();
    }

    // ---- disposal

    /**
     * Drops the chart's plot and stops scrolling. The order and execution managers and the data
     * belong to the panel, which disposes them; a printed copy shares them with the screen chart.
     */
    public void dispose() {
        stopScroll();
        plot = null;
        toolManager = null;
        chart = null;
    }

    /** Drops the chart and its undo history, when the panel is destroyed. */
    public void destroy() {
        dispose();
        undoManager.clear();
    }

    /** The range of the high/low values of the chart's bars. */
    private final class PriceRange implements RangeInfo {
        public double getRangeLowerBound(boolean includeInterval) {
            return getRangeBounds(includeInterval).getLowerBound();
        }

        public double getRangeUpperBound(boolean includeInterval) {
            return getRangeBounds(includeInterval).getUpperBound();
        }

        public Range getRangeBounds(boolean includeInterval) {
            Range range = DatasetUtilities.findRangeBounds(data.getHighLowSeries(), includeInterval);
            return range == null ? new Range(0.0D, 0.0D) : range;
        }
    }

    /** The state of the visible range that the range model reads. */
    public final class ViewSettings {
        boolean redrawPending;
        boolean scrollLock;
        /** The style that the chart's own axis markers, such as the zoom range's, are drawn in. */
        int axisMarkerStyle;

        public int getAxisMarkerStyle() {
            return axisMarkerStyle;
        }

        public boolean isLiveMode() {
            return data.getSettings() != null && data.getSettings().getUpdateDefaults();
        }

        public boolean isRedrawPending() {
            return redrawPending;
        }

        /** Held while a scroll button scrolls the range, so new data does not move it. */
        public ScrollLock getScrollLock() {
            return new ScrollLock(scrollLock);
        }
    }

    public static final class ScrollLock {
        private final boolean enabled;

        ScrollLock(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class CursorSettings {
        boolean crosshairEnabled;

        public boolean isCrosshairEnabled() {
            return crosshairEnabled;
        }
    }

    public static final class MouseTracker {
        boolean dragging;

        public boolean isDragging() {
            return dragging;
        }
    }

    /** Where the price axes stand: the first on the primary side, the others on the secondary. */
    public final class AxisLayout {
        public int getAxisSide(int axisIndex) {
            return axisIndex == 0 ? (config.showLeftScale() ? 1 : 0) : (config.showLeftScale() ? 0 : 1);
        }
    }

    /** Pages the chart's data: live, or a fixed range the go-to dialog chose. */
    public final class Pager {
        public boolean isLive() {
            return data.getSettings() != null && data.getSettings().getUpdateDefaults();
        }

        /** Steps to the next longer bar size that is available, and queries the data again. */
        public void nextBarSize() {
            TwsChartSettings settings = data.getSettings();
            Filter current = settings.getBarSize();
            Filter next = null;
            for (int i = 0; i < SettingsRegistry.allSteps.length; i++) {
                Filter step = SettingsRegistry.allSteps[i];
                if (step.isBars() && step.isAvailable() && (current == null || step.getDuration() > current.getDuration()) && (next == null || step.getDuration() < next.getDuration())) {
                    next = step;
                }
            }
            if (next != null) {
                settings.setBarSize(next);
                host.reload();
            }
        }
    }

    /** The news items drawn on the chart for its current ticker. */
    public final class Annotations {
        /** Draws the news items again on the rebuilt plot. */
        public void update() {
            if (plot != null) {
                plot.refresh();
            }
        }

        /** Drops the news items of the ticker the chart stops following. */
        public void detach() {
            if (plot != null) {
                plot.clearNewsItems();
            }
        }

        /** Drops the news items and redraws the plot without them. */
        public void clearAll() {
            if (plot != null) {
                plot.clearNewsItems();
                plot.refresh();
            }
        }
    }

    /** The price labels of the axes: the last price of each graph, in its color. */
    public final class TickSources {
        private final TickSource primary = new TickSource(true);
        private final TickSource secondary = new TickSource(false);

        public TickSource getPrimarySource() {
            return primary;
        }

        public TickSource getSecondarySource() {
            return secondary;
        }
    }

    /**
     * Adds the last close of the chart's graphs to an axis's tick labels: the primary source that
     * of the primary graph, the secondary source those of the other graphs.
     */
    public final class TickSource {
        private final boolean primaryGraph;

        TickSource(boolean primaryGraph) {
            this.primaryGraph = primaryGraph;
        }

        public void addTicks(List ticks, PriceAxis axis, RectangleEdge edge, ChartDataManager model, ChartPainter painter) {
            HighLowDataSeries primarySeries = model.getPrimarySeries();
            if (primaryGraph) {
                addTick(ticks, axis, edge, primarySeries, painter.getColor(config.getColorMgr().getCloseColor()));
                return;
            }
            BarSeriesCollection all = model.getHighLowSeries();
            for (int i = 0; all != null && i < all.getSeriesCount(); i++) {
                HighLowDataSeries series = all.getHighLowSeries(i);
                if (series != primarySeries) {
                    addTick(ticks, axis, edge, series, painter.getColor(config.getColorMgr().getChartTrendlineMarkerColor()));
                }
            }
        }

        private void addTick(List ticks, PriceAxis axis, RectangleEdge edge, HighLowDataSeries series, java.awt.Color color) {
            if (series == null || series.getItemCount() == 0) {
                return;
            }
            double close = series.getDataItem(series.getItemCount() - 1).getClose();
            if (!axis.getRange().contains(close)) {
                return;
            }
            String label = axis.getPriceFormat() == null ? String.valueOf(close) : axis.getPriceFormat().format(close);
            ticks.add(new PriceTick(close, label, axis.tickLabelAnchor(edge), axis.tickLabelRotationAnchor(edge), axis.tickLabelAngle(edge), color));
        }
    }

    /** A step of a held scroll button. */
    private static final class ScrollStep implements java.awt.event.ActionListener {
        private final ChartModel model;

        ScrollStep(ChartModel model) {
            this.model = model;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            try {
                model.scrollStep();
            }
            catch (RuntimeException ex) {
                AdjustmentSettings.logError(ex);
            }
        }
    }

    /** The volumes of the chart's bars, each at its bar's time: the data of the volume pane. */
    private static class Volumes extends org.jfree.data.xy.AbstractIntervalXYDataset implements org.jfree.data.general.DatasetChangeListener {
        private final BarSeriesCollection bars;

        Volumes(BarSeriesCollection bars) {
            this.bars = bars;
            bars.addChangeListener(this);
        }

        public void datasetChanged(org.jfree.data.general.DatasetChangeEvent event) {
            fireDatasetChanged();
        }

        public int getSeriesCount() { return bars.getSeriesCount(); }
        public Comparable getSeriesKey(int s) { return bars.getSeriesKey(s); }
        public int getItemCount(int s) { return bars.getItemCount(s); }
        public Number getX(int s, int item) { return bars.getX(s, item); }
        public Number getY(int s, int item) { return bars.getVolume(s, item); }
        public Number getStartX(int s, int item) { return getX(s, item); }
        public Number getEndX(int s, int item) { return getX(s, item); }
        public Number getStartY(int s, int item) { return getY(s, item); }
        public Number getEndY(int s, int item) { return getY(s, item); }
    }
}
