/*
 * Ties a chart's data model and axis mapper to its drawn overlays. Each redraw clears the combined
 * plot, then has the marker controller, the temporary-marker manager and the order and execution
 * managers paint again, and adds event and news annotations to the primary plot. Most public
 * methods just forward to one of those collaborators. A refresh timer runs AnnotationUpdater to
 * stretch annotations toward the cutoff while data streams; scheduleRefresh starts it, and
 * scheduleRefresh or dispose stops it.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.ChartState;
import com.ib.chart.charting.rendering.EventAnnotations;
import com.ib.chart.charting.rendering.NewsAnnotation;
import com.ib.chart.data.ChartDataManager;
import com.ib.chart.execution.ExecutionManager;
import com.ib.chart.execution.ExecutionManagerFactory;
import com.ib.chart.order.OrderManager;
import com.ib.chart.order.OrderManagerFactory;
import com.ib.chart.order.OrderModel;

import feature.rss.Link;
import feature.selector.SelectorFeature;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.FixOrder;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;

import jutils.thread.RefreshTimer;

import org.jfree.chart.plot.XYPlot;

/**
 * Coordinates markers, annotations, news items and order/execution overlays drawn on a chart's plots.
 */
public class ChartPlot {
    public static final float ALPHA = 0.8F;
    public static final BasicStroke THIN_STROKE = new BasicStroke(1.0F);
    public static final BasicStroke THICK_STROKE = new BasicStroke(6.0F);
    public static final Color WHITE_COLOR = Color.WHITE;
    private static final float DASH_PATTERN[] = new float[] { 5.0F, 5.0F };
    /**
     * Width 1 with square caps (2) and miter joins (0), drawn as 5-unit dashes with 5-unit gaps
     * from phase 0.
     */
    public static final BasicStroke DASHED_STROKE = new BasicStroke(1.0F, 2, 0, 10.0F, DASH_PATTERN, 0.0F);
    /**
     * Flow flags read by the plot classes of this package; never set, so each test takes its
     * normal branch.
     */
    static boolean reversed;
    static boolean guard;

    private final TradingChartContext connection;
    private final AxisMapper renderer;
    private final ChartColorMgr colorMgr;
    private final ChartPainter chartContext;
    private final MarkerManager markerManager;
    private final ChartMarkerController markerHandler;
    private final OrderManager orderManager;
    private final ExecutionManager executionManager;
    private final HmdsDataManager dataModel;
    private final ChartState chartState;
    private final ChartWindowConfig windowConfig;
    /**
     * Synchronized wrapper. Items stay here across redraws until clearNewsItems, so each news pass
     * draws them all again.
     */
    private final List pendingNews = Collections.synchronizedList(new ArrayList());
    /**
     * Created with the plot and driven by scheduleRefresh and dispose. Its task is
     * AnnotationUpdater, which calls back into computeCutoff and updateLayers.
     */
    private final RefreshTimer refreshTimer = RefreshTimer.create(30000, new AnnotationUpdater(this));

    public AxisMapper getRenderer() {
        return renderer;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public ChartWindowConfig getWindowConfig() {
        return windowConfig;
    }

    public TwsChartSettings getSettings() {
        return dataModel.getChartSettings();
    }

    public ChartDataManager getChartData() {
        // The cast holds only when the data manager is also a ChartDataManager; scaleValue and
        // addNewsAnnotations rely on the same cast.
        return (ChartDataManager) dataModel;
    }

    public ChartState getChartState() { return chartState; }

    public ChartColorMgr getColorMgr() { return colorMgr; }

    protected ChartMarkerController getAnnotationHandler() { return markerHandler; }

    public ChartMarkerController getMarkerController() { return markerHandler; }

    /**
     * Lighter constructor: the connection, colour manager, painter, window config and the order
     * and execution managers stay null. Only the marker side, renderer, data model and state are
     * set.
     */
    public ChartPlot(HmdsDataManager provider, AxisMapper renderer, ChartState state) {
        this.connection = null;
        this.renderer = renderer;
        this.dataModel = provider;
        this.colorMgr = null;
        this.chartContext = null;
        this.windowConfig = null;
        this.markerManager = new MarkerManager(this, this.renderer);
        this.chartState = state;
        this.markerHandler = new ChartMarkerController(this, provider, this.renderer);
        this.orderManager = null;
        this.executionManager = null;
    }

    /**
     * Full constructor. The marker manager and controller are built before the order and execution
     * factories run, and both factories receive this plot with the same renderer.
     */
    public ChartPlot(HmdsDataManager provider, AxisMapper renderer, ChartColorMgr colorMgr, ChartPainter ctx, OrderManagerFactory orderFactory, ExecutionManagerFactory executionFactory, ChartState state, ChartWindowConfig windowConfig) {
        this.connection = provider.getConnection();
        this.renderer = renderer;
        this.dataModel = provider;
        this.colorMgr = colorMgr;
        this.windowConfig = windowConfig;
        this.chartContext = ctx;
        this.markerManager = new MarkerManager(this, this.renderer);
        this.chartState = state;
        this.markerHandler = new ChartMarkerController(this, provider, this.renderer);
        this.orderManager = orderFactory.create(this, this.renderer);
        this.executionManager = executionFactory.create(this, this.renderer);
    }

    public void refresh() {
        updateLayers(true);
    }

    /** Passes the two values to the time scale in ascending order. */
    public double scaleValue(double p1, double p2) {
        // Example: p1 = 500 and p2 = 200 swap to distance(200, 500); both ends are truncated to
        // long before the call.
        boolean swap = p2 < p1;
        long from = (long) (swap ? p2 : p1);
        return ((ChartDataManager) dataModel).distance(from, (long) (swap ? p1 : p2));
    }

    /** End of the visible domain, pulled back slightly from the right edge. */
    private long computeCutoff() {
        // Example: first visible 0 and last 100000 give an extent of 100000, so 300 is pulled back
        // and the cutoff is 99700. A zero or negative extent leaves the last visible time
        // unchanged.
        double startX = renderer.getChartContext().getLastVisibleTime();
        double extent = startX - renderer.getChartContext().getFirstVisibleTime();
        if (extent > 0.0D) {
            startX -= extent * 0.003D;
        }
        return (long) startX;
    }

    private void updateLayers(boolean refresh) {
        // Nothing is drawn until the renderer has a primary plot.
        if (hasRenderContext()) {
            markerHandler.normalizeAnnotations();
            // Clearing first lets every pass re-add all markers and annotations without keeping
            // copies from the previous pass.
            clearPlot(renderer.getCombinedPlot());
            markerHandler.drawAll(colorMgr, chartContext);
            markerManager.renderMarkers(colorMgr, chartContext);
            orderManager.render(colorMgr, chartContext);
            executionManager.render(colorMgr, chartContext);
            if (refresh) {
                // Only refresh() passes true. The timer's own redraw passes false, so it does not
                // reschedule itself.
                scheduleRefresh();
            }
            if (getWindowConfig().isShowEvents()) {
                // Events need at least one indicator. Without the limit setting they are always
                // added; with it, only on non-live data whose period is over 86400000, one day in
                // milliseconds.
                if (dataModel.getIndicatorInfos().size() > 0) {
                    if (!dataModel.getChartSettings().isLimitEvents()) {
                        EventAnnotations.addAnnotations(renderer.getPrimaryPlot(), dataModel.getSeriesCache(), chartContext);
                    } else if (!dataModel.isLive() && dataModel.getPeriodMillis() > 86400000L) {
                        EventAnnotations.addAnnotations(renderer.getPrimaryPlot(), dataModel.getSeriesCache(), chartContext);
                    }
                }
            }
            // Turning news off in the settings ends the pass here, after everything else has been
            // drawn.
            if (!dataModel.getChartSettings().isShowNews()) {
                return;
            }
            if (AppContext.instance().isEnabled(SelectorFeature.CHART_NEWS) && ((getWindowConfig().isNewsVisible())) && (pendingNews.size() > 0)) {
                addNewsAnnotations();
            }
        }
    }

    private void addNewsAnnotations() {
        HmdsPlot primary = renderer.getPrimaryPlot();
        // The list is copied first, so items added while the loop runs do not disturb it.
        Link[] items = (Link[]) pendingNews.toArray(new Link[0]);

        for (Link item : items) {
            long ts = item.getDate().getTime();
            // Each item's date becomes an index on the time axis; the annotation keeps both the
            // raw time and that position.
            double pos = getChartData().getIndexForTime(ts);
            primary.addAnnotation(new NewsAnnotation(item, ts, pos, chartContext));
        }
    }

    public void scheduleRefresh() {
        // The timer runs only when annotations may be extended, data is streaming and bars are at
        // most 86400000 ms (one day); otherwise it is stopped.
        if (getWindowConfig().isExtendAnnotations()) {
            if (dataModel.isStreaming() && (dataModel.getChartSettings().getBarSize().getMillis() <= 86400000)) {
                long cutoff = computeCutoff();

                for (Object raw : getSettings().getAnnotations()) {
                    TwsChartAnnotation annotation = (TwsChartAnnotation) raw;

                    double time = Math.max(annotation.getX1(), annotation.getX2());
                    // Starts the timer when any annotation's rightmost x is at or before the
                    // cutoff, and may call start more than once in this loop. If none qualifies,
                    // the early return leaves the timer as it was instead of stopping it.
                    if (time <= cutoff) {
                        refreshTimer.start();
                    }
                }
                return;
            }
        }
        refreshTimer.stop();
    }

    public void clearMarkers() {
        markerManager.clear();
    }

    public void dispose() {
        // Stopping the timer here means AnnotationUpdater is no longer scheduled for this plot.
        orderManager.dispose();
        executionManager.dispose();
        refreshTimer.stop();
    }

    /**
     * These go to the marker controller. addChartMarker and its siblings below use the separate
     * temporary list in MarkerManager instead.
     */
    public void addMarker(TwsChartMarker marker) {
        markerHandler.addMarker(marker);
    }

    public void addMarkerWithFlag(TwsChartMarker marker, boolean setDirty) {
        markerHandler.addMarker(marker, setDirty);
    }

    public void placeMarker(double x, double y, Rectangle2D dataArea, HmdsPlot plot, TwsChartMarker marker) {
        markerHandler.moveMarker(x, y, dataArea, plot, marker);
    }

    /**
     * Returns whatever the controller's selectMarker yields for this point, colour manager and
     * painter.
     */
    public TwsChartMarker createMarker(double mouseX, double mouseY, Rectangle2D dataArea, HmdsPlot plot) {
        return markerHandler.selectMarker(mouseX, mouseY, dataArea, plot, colorMgr, chartContext);
    }

    /**
     * Forwards to the controller's removeMarkerAt for the point under the pointer, not to a
     * positioning call.
     */
    public void positionMarker(double x, double y, Rectangle2D dataArea, HmdsPlot plot) {
        markerHandler.removeMarkerAt(x, y, dataArea, plot);
    }

    public void removeMarker(TwsChartMarker marker) {
        markerHandler.removeMarker(marker);
    }

    public void removeMarkerWithFlag(TwsChartMarker marker, boolean setDirty) {
        markerHandler.removeMarker(marker, setDirty);
    }

    /**
     * Takes the annotation out of the chart's stored markers; saveState records it for undo.
     */
    public void detachAnnotation(TwsChartAnnotation annotation, boolean saveState) {
        markerHandler.removeMarker(annotation, saveState);
    }

    /**
     * Puts the annotation back among the chart's stored markers; saveState records it for undo.
     */
    public void restoreAnnotation(TwsChartAnnotation annotation, boolean saveState) {
        markerHandler.addAnnotation(annotation, saveState);
    }

    /**
     * Stores a newly drawn annotation as an undoable add.
     */
    public void saveAnnotation(TwsChartAnnotation annotation) {
        markerHandler.addAnnotation(annotation, true);
    }

    public void resetAnnotations() {
        markerHandler.clearAll();
    }

    /**
     * The flag goes straight to the controller's clearAll overload.
     */
    public void setMarkersVisible(boolean hide) {
        markerHandler.clearAll(hide);
    }

    public void releaseMarkers() {
        markerHandler.clearTextAnnotations();
    }

    /**
     * Calls the controller's clearTextAnnotations overload with the flag; releaseMarkers makes the
     * same call without it.
     */
    public void setDragEnabled(boolean enabled) {
        markerHandler.clearTextAnnotations(enabled);
    }

    public Point2D computeAnnotationPoint(TwsChartAnnotation annotation, double mouseX, double mouseY, Rectangle2D dataArea, HmdsPlot plot) {
        return markerHandler.placeAnnotation(annotation, mouseX, mouseY, dataArea, plot);
    }

    public void setMarkerIndex(TwsChartMarker marker, int index) {
        markerHandler.setMarkerIndex(marker, index);
    }

    public void setMarkerColor(TwsChartMarker marker, AdjustableChartColor color) {
        markerHandler.setMarkerColor(marker, color);
    }

    public void reloadAll() {
        // Redraws first, then pushes the settings to ChartWindowManager only when auto-save is on.
        refresh();
        applySettings();
    }

    public static BasicStroke createStroke(TwsChartMarker marker) {
        return new BasicStroke(marker.getLineWidth());
    }

    public void addChartMarker(TwsChartMarker marker) {
        markerManager.addMarker(marker);
    }

    public void moveMarker(double mouseX, double mouseY, Rectangle2D dataArea, HmdsPlot plot, TwsChartMarker marker) {
        markerManager.placeMarker(mouseX, mouseY, plot, dataArea, marker);
    }

    public void moveMarkerTo(double domainValue, double rangeValue, HmdsPlot plot, TwsChartMarker marker) {
        markerManager.moveMarker(domainValue, rangeValue, plot, marker);
    }

    public void removeChartMarker(TwsChartMarker marker) {
        markerManager.removeMarker(marker);
    }

    public void placeAxisMarkers(double mouseX, double mouseY, Rectangle2D dataArea, TwsAxisMarker left, TwsAxisMarker right) {
        markerManager.placeAxisMarkers(mouseX, mouseY, dataArea, left, right);
    }

    public void removeAxisMarkers(TwsAxisMarker left, TwsAxisMarker right) {
        markerManager.removeAxisMarkers(left, right);
    }

    public void attachOrder(OrderModel order) {
        // Gives the order the connection taken from the data manager; with the lighter constructor
        // that connection is null.
        order.setConnection(connection);
    }

    public void placeOrder(double mouseY, Rectangle2D dataArea, HmdsPlot plot, OrderModel order, FixOrder.ScaleChartConnector.ScalePriceType scaleChartConnector
    ) {
        if (!renderer.isPrimaryPlot(plot)) {
            return;
        }

     // The price under the pointer is rounded to the contract's price increments.
     order.setPrice(renderer.toRangeValue(mouseY, dataArea, plot), true, scaleChartConnector);
    }

    public void addNewsItems(Set items) {
        pendingNews.addAll(items);
        refresh();
    }

    public void clearNewsItems() {
        pendingNews.clear();
    }

    public TwsChartAnnotation createAnnotation(HmdsPlot plot, double startX, double startY, double endX, double endY, Rectangle2D dataArea) {
        // Pixel coordinates become time (domain) and price (range) values on the given subplot,
        // and the annotation is tagged with that subplot's label.
        double startTime = renderer.toDomainValue(startX, dataArea, plot);
        double startPrice = renderer.toRangeValue(startY, dataArea, plot);
        double endTime = renderer.toDomainValue(endX, dataArea, plot);
        double endPrice = renderer.toRangeValue(endY, dataArea, plot);
        return new TwsChartAnnotation(plot.getLabel(), startTime, startPrice, endTime, endPrice, false);
    }

    public void updateAnnotation(HmdsPlot plot, double startX, double startY, double endX, double endY, Rectangle2D dataArea, TwsChartAnnotation annotation
    ) {
        // Uses the same pixel-to-value conversion as createAnnotation, but updates an existing
        // annotation in place.
        annotation.setPoints(renderer.toDomainValue(startX, dataArea, plot), renderer.toRangeValue(startY, dataArea, plot), renderer.toDomainValue(endX, dataArea, plot), renderer.toRangeValue(endY, dataArea, plot));
    }

    private static void clearPlot(XYPlot plot) {
        plot.clearDomainMarkers();
        plot.clearRangeMarkers();
        plot.clearAnnotations();
    }

    private boolean hasRenderContext() {
        return (renderer.getPrimaryPlot() != null);
    }

    private void applySettings() {
        if (getSettings().isAutoSave()) {
            ChartWindowManager.applySettings(getSettings());
        }
    }

    /**
     * Package-level bridges so that AnnotationUpdater can reach the private cutoff and redraw
     * methods.
     */
    static long getCutoff(ChartPlot plot) {
        return plot.computeCutoff();
    }

    static void refreshLayers(ChartPlot plot, boolean refresh) {
        plot.updateLayers(refresh);
    }
}
