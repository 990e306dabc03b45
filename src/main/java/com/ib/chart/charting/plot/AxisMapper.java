/*
 * Builds and keeps the subplots of one chart's combined plot: a primary price plot, an optional
 * secondary plot, extra axis plots and a price histogram subplot. It also converts between screen
 * pixels and time or price values on their axes. bindSeries creates a fresh combined plot on the
 * shared date axis, then setPrimaryDataset, addSecondaryDataset, setSecondaryAxis and
 * addAxisDataset add subplots to it, and applyConfig styles them. Crosshair values, the notify
 * flag and hasSecondarySeries are shared state, and acceptVisitor carries paint, crosshair and
 * notification changes to every subplot. Most steps branch on the static flag ChartPlot.guard.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.axis.TimeAxisModel;
import com.ib.chart.charting.axis.RangeAxisFactory;
import com.ib.chart.charting.gui.TradingChartPanel;
import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.charting.rendering.OverlayRenderer;
import com.ib.chart.charting.rendering.RenderSettings;
import com.ib.chart.data.ChartDataManager;

import solleza.data.HighLowDataSeries;
import solleza.settings.TimePeriod;

import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Instrument2;

import chart.data.histogram.PriceHistogramDataset;
import cybezo.data.series.GraphSeriesCollection;
import cybezo.data.series.RangeScrollModel;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.ChartLogWriter.DebugArea;
import jutils.ChartLogger;
import jutils.FormattedTime;
import jutils.OrderStatusCondition;

import trader.common.tag.Tags;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

public class AxisMapper
{
    /**
     * Source of the chart settings, the secondary lines and the primary high/low series used for
     * highlighting.
     */
    private ChartDataManager chartData;
    private ChartModel chartContext;
    private TimeAxisModel axisGroup;
    /**
     * Subplots added by addAxisDataset; bindSeries clears the list, and visitExtraPlots walks it
     * in insertion order.
     */
    private List<HmdsPlot> extraDatasets = new ArrayList<>();
    private RangeAxisFactory axisFactory;

    private HmdsCombinedPlot combinedPlot;
    private HmdsPlot primaryPlot;
    /**
     * The primary render settings when they are a HighLowColoring, otherwise null; passed on to
     * the overlay renderer.
     */
    private com.ib.chart.charting.rendering.HighLowColoring primaryColoring;
    private HmdsPlot secondaryPlot;
    /**
     * Set by setSecondaryAxis when the overlay's render settings are an OverlayRenderer;
     * setPrimaryDataset pushes the primary coloring to it.
     */
    private OverlayRenderer overlayRenderer;

    private HmdsPlot histogramPlot;
    private PriceHistogramDataset histogram;

    /**
     * Lets dispose run its teardown just once when ChartPlot.guard is false.
     */
    private boolean disposed;
    /**
     * Cleared after the histogram-not-available message is shown and set again when a histogram is
     * built, so the message appears once per loss of the histogram.
     */
    private boolean rangeEnabled = true;
    /**
     * Copied into each new subplot and into the combined plot's event forwarding.
     */
    private boolean notifyEnabled = true;
    private double domainCrosshair;
    /**
     * Double.MAX_VALUE marks that the pointer was last outside the primary plot, as set by
     * updateCrosshairs.
     */
    private double rangeCrosshairValue = Double.MAX_VALUE;
    private double secondaryRangeCrosshair = Double.MAX_VALUE;
    /**
     * Range crosshair value before the latest updateCrosshairs; updateCrosshairState compares it
     * to decide whether to repaint.
     */
    private double previousRangeValue;
    private boolean crosshairVisible;
    private boolean crosshairInverted;
    private ChartWindowConfig config;
    private RangeScrollModel dataListener;
    /**
     * True once setupSecondarySeries found at least one series; it enables the axis-1 crosshair
     * and translateSecondaryRange.
     */
    private boolean hasSecondarySeries;

    /**
     * Static renderer with lines and shapes off, shared by every instance; applyConfig changes its
     * item label paint for all of them.
     */
    private static final XYLineAndShapeRenderer emptyRenderer = new XYLineAndShapeRenderer(false, false);

    /**
     * Weight passed to combinedPlot.add for the primary plot; the other subplots take their
     * weights from the chart settings by axis label.
     */
    private static final int PRIMARY_WEIGHT = 9;
    /**
     * Divisor for the scale getters: an axis from 100 to 230 gives 130 / 65 = 2.0.
     */
    private static final double UNITS_DIVISOR = 65.0;
    /**
     * Dataset and renderer slot of the primary plot that holds the secondary series; slot 1 holds
     * the secondary dataset and slot 3 the markers.
     */
    private static final int SPARE_INDEX = 2;

    public XYPlot getCombinedPlot()

    {
        return combinedPlot;
    }

    public HmdsPlot getPrimaryPlot()

    {
        return primaryPlot;
    }

    /**
     * Identity comparison, so only the exact current primary subplot matches.
     */
    public boolean isPrimaryPlot(final HmdsPlot plot)

    {
        return plot == primaryPlot;
    }

    public HmdsPlot getSecondaryPlot()

    {
        return secondaryPlot;
    }

    /**
     * Double.MAX_VALUE when the pointer was last outside the primary plot.
     */
    public double getRangeCrosshairValue()

    {
        return rangeCrosshairValue;
    }

    /**
     * The time under the crosshair, which updateCrosshairs stores.
     */
    public double getDomainCrosshairValue()
    {
        return domainCrosshair;
    }

    /**
     * Value on range axis 1 of the primary plot; Double.MAX_VALUE off the primary plot, and not
     * updated while there is no secondary series.
     */
    public double getSecondaryRangeCrosshair()

    {
        return secondaryRangeCrosshair;
    }

    public ChartModel getChartContext()

    {
        return chartContext;
    }

    public ChartWindowConfig getConfig()

    {
        return config;
    }

    private NumberAxis getNumberAxis()

    {
        return axisFactory.getNumberAxis();
    }

    /**
     * Leaves every field unset, so the other methods need the three-argument constructor.
     */
    public AxisMapper()



    {
    }

    public AxisMapper(final ChartDataManager chartData, final TimeAxisModel axisGroup, final RangeAxisFactory axisFactory)
    {

        this.chartData = chartData;
        this.axisGroup = axisGroup;
        this.axisFactory = axisFactory;

        // The window config comes from the factory's owner; updateCrosshairState falls back to the
        // default config if this is null.
        config = axisFactory.getOwner().getWindowConfig();
    }

    /**
     * Rebinds the mapper to a new model, and must run before any dataset is added, since it
     * creates the combined plot they are added to.
     */
    public void bindSeries(final ChartRenderer chartRenderer, final ChartModel chartModel, final RangeScrollModel dataListener)

    {

        // Listeners and the histogram subplot of the old plots are released before those plots are
        // dropped.
        detachHistogram();
        detachAllDatasets();

        HmdsCombinedPlot plot = combinedPlot;

        if (!ChartPlot.guard)
        {
            // The date axis outlives the combined plot, so the old plot is removed as its
            // listener; otherwise the axis would keep notifying a discarded plot.
            if (plot != null && axisGroup.getDateAxis() != null)
            {
                axisGroup.getDateAxis().removeChangeListener(combinedPlot);
            }

            this.dataListener = dataListener;
            this.chartContext = chartModel;
            axisFactory.initialize(chartRenderer, chartModel, this.dataListener);
            hasSecondarySeries = false;
            // New combined plot on the same date axis; primaryPlot is left as is and is reset by
            // the next setPrimaryDataset.
            combinedPlot = new HmdsCombinedPlot(axisGroup.getDateAxis(), chartModel);
            plot = combinedPlot;
        }

        plot.setForwardEvents(notifyEnabled);
        extraDatasets.clear();
        secondaryPlot = null;
    }

    /**
     * Needs bindSeries first, because combinedPlot is used. The old primary plot gives up its
     * renderers and axes before it is replaced.
     */
    public void setPrimaryDataset(final XYDataset dataset, final RenderSettings renderSettings)

    {
        resetPlot(primaryPlot);
        // The name "Primary" is what getPlotByName answers without searching.
        primaryPlot = new HmdsPlot(dataset, null, getNumberAxis(), renderSettings, true, "Primary");
        primaryPlot.setEnabled(notifyEnabled);
        if (ChartPlot.guard)
        {
            primaryColoring = null;
        }
        else
        {
            combinedPlot.add(primaryPlot, PRIMARY_WEIGHT);
            // Changes in the primary data reach the scroll model through dataListener;
            // removeDataset undoes this.
            dataset.addChangeListener(dataListener);
            if (renderSettings instanceof com.ib.chart.charting.rendering.HighLowColoring)
            {
                primaryColoring = (com.ib.chart.charting.rendering.HighLowColoring)renderSettings;
                if (ChartPlot.guard)
                {
                    primaryColoring = null;
                }
            }
            else
            {
                primaryColoring = null;
            }
        }

        // With no overlay renderer there is nothing to update; otherwise it gets the new coloring,
        // or null when the settings are not a HighLowColoring.
        if (overlayRenderer == null && !ChartPlot.guard)
        {
            return;
        }
        overlayRenderer.setOverlayRenderer(primaryColoring);
    }

    /**
     * Clears the renderer at each dataset index, then the domain and range axes, so a discarded
     * plot stops holding axes that the new plots share. Does nothing for null.
     */
    private static void resetPlot( final HmdsPlot plot)

    {
        if (plot != null)
        {
            for (int i = 0; i < plot.getDatasetCount(); ++i)
            {
                plot.setRenderer(i, null);
                if (ChartPlot.guard)
                {
                    plot.clearRangeAxes();
                    return;
                }
            }
            plot.clearDomainAxes();
            plot.clearRangeAxes();
        }
    }

    /**
     * Needs setPrimaryDataset first. Puts the dataset in slot 1 of the primary plot, then the
     * series collection in SPARE_INDEX on its own axis.
     */
    public void addSecondaryDataset(final XYDataset dataset, final GraphSeriesCollection seriesFields, final XYItemRenderer secondaryRenderer, final XYItemRenderer tertiaryRenderer)

    {
        primaryPlot.setDataset(1, dataset);
        primaryPlot.setRenderer(1, secondaryRenderer);
        dataset.addChangeListener(dataListener);
        setupSecondarySeries(seriesFields, tertiaryRenderer);
        // Points the factory's number axis back at the primary plot once the secondary axis setup
        // is done.
        getNumberAxis().setPlot(primaryPlot);
    }

    public void addMarkerDataset(final XYDataset dataset)

    {
        // Slot 3 draws with emptyRenderer, which draws neither lines nor shapes.
        primaryPlot.setDataset(3, dataset);
        primaryPlot.setRenderer(3, emptyRenderer);
    }

    /**
     * Mounts the series collection on a second range axis of the primary plot, so its values scale
     * apart from the price axis 0.
     */
    private void setupSecondarySeries(final GraphSeriesCollection seriesFields, final XYItemRenderer renderer)

    {

        int n = seriesFields.getSeriesCount();
        if (!ChartPlot.guard)
        {
            // Collapses the count to 0 or 1, so any count of series from 1 up (for example 3)
            // turns hasSecondarySeries on.
            n = n > 0 ? 1 : 0;
        }

        hasSecondarySeries = (n & 1) != 0;
        if (!ChartPlot.guard)
        {
            if (!hasSecondarySeries)
            {
                return;
            }
            primaryPlot.setDataset(SPARE_INDEX, seriesFields);
        }

        primaryPlot.setRenderer(SPARE_INDEX, renderer);

        // Axis settings and instrument come from the first series, so the collection must hold at
        // least one.
        final TwsGraphSettings settings = seriesFields.getGraphSeries(0).getSettings();
        Instrument2 instrument = settings.getInstrument(chartContext.getContract());
        axisFactory.createSecondaryAxis(settings, instrument, chartContext);

        primaryPlot.setRangeAxis(1, axisFactory.getSecondaryAxis());
        // Maps slot 2 to range axis 1; without this the series would be drawn against the price
        // axis.
        primaryPlot.mapDatasetToRangeAxis(SPARE_INDEX, 1);
    }

    /**
     * Replaces the overlay subplot. An OverlayRenderer render setting becomes the overlay renderer
     * and receives the current primary coloring. Otherwise the previous overlay renderer is
     * cleared and released.
     */
    public void setSecondaryAxis(final ValueAxis rangeAxis, final RenderSettings renderSettings)

    {
        // The overlay always shows the secondary lines of the chart data, whatever rangeAxis is
        // given.
        final GraphSeriesCollection chartDataset = chartData.getSecondaryLines();
        resetPlot(secondaryPlot);
        secondaryPlot = new HmdsPlot(chartDataset, null, rangeAxis, renderSettings, false);
        secondaryPlot.setEnabled(notifyEnabled);
        if (!ChartPlot.guard)
        {
            // Weight looked up by the axis label in the chart settings.
            combinedPlot.add(secondaryPlot, chartData.getChartSettings().getWeight(rangeAxis.getLabel()));
            if (renderSettings instanceof OverlayRenderer)
            {
                this.overlayRenderer = (OverlayRenderer)renderSettings;
                this.overlayRenderer.setOverlayRenderer(primaryColoring);
                // Returns early so the overlay renderer just set is not cleared below.
                return;
            }
        }
        if (overlayRenderer == null && !ChartPlot.guard)
        {
            return;
        }
        overlayRenderer.setOverlayRenderer(null);
        overlayRenderer = null;
    }

    /**
     * Each call adds one more subplot under the given axis; the plot is kept in extraDatasets so
     * visitors reach it.
     */
    public void addAxisDataset(final XYDataset dataset, final ValueAxis rangeAxis, final RenderSettings renderSettings)

    {
        final HmdsPlot extraPlot = new HmdsPlot(dataset, null, rangeAxis, renderSettings, true);
        extraPlot.setEnabled(notifyEnabled);
        combinedPlot.add(extraPlot, chartData.getChartSettings().getWeight(rangeAxis.getLabel()));
        extraDatasets.add(extraPlot);
    }

    /**
     * The histogram is built first so that it is already a subplot when the paint and crosshair
     * visitors walk the subplots.
     */
    public void applyConfig(final ChartWindowConfig config, final ChartPainter painter)

    {
        updateHistogram(config, painter);
        setPaintLater(painter.getPaint(config.getColors().getPlotColor()));
        applyDomainSettings(config);
        applyRangeSettings(config);

        setCrosshairStyle(painter.getPaint(config.getColors().getCrosshairColor()), ChartModel.CROSSHAIR_STROKE);
        setGridlinePaint(painter.getPaint(config.getColors().getGridlineColor()));

        applyInsets(config);
        // emptyRenderer is static, so this label paint applies to the marker slot of every mapper.
        emptyRenderer.setBaseItemLabelPaint(painter.getPaint(config.getColors().getGridlineColor()), notifyEnabled);
    }

    public void applyDomainSettings(final ChartWindowConfig config)

    {
        // Passes the left-scale and both-scales options together with whether a secondary series
        // exists.
        combinedPlot.applyAxisState(config.showLeftScale(), config.showBothScales(), hasSecondarySeries);
    }

    public void applyRangeSettings(final ChartWindowConfig config)

    {
        // Passes whether the domain axis and its grid are shown.
        combinedPlot.configureDomainAxes(config.isDomainAxisShown(), config.isDomainGridShown());
    }

    /**
     * Takes the histogram off the combined plot and empties its subplot, but keeps the histogram
     * dataset so updateHistogram can reuse it.
     */
    private void detachHistogram()

    {
        if (combinedPlot != null && !ChartPlot.guard)
        {
            combinedPlot.setMainSubplot(null);
        }

        if (!ChartPlot.guard && histogramPlot == null)
        {
            return;
        }
        histogramPlot.setDataset(null);
        histogramPlot = null;
    }

    /**
     * True only when histogram settings exist, are visible and apply to this config and the
     * chart's time period.
     */
    private boolean isHistogramEnabled(final ChartWindowConfig config)

    {
        final TwsGraphSettings settings = chartData.getChartSettings().getHistogramSettings();
        if (ChartPlot.guard)
        {
            return settings.isVisible();
        }
        if (settings != null && settings.isVisible())
        {
            return settings.isApplicable(config, chartData.getChartSettings().getTimePeriod());
        }
        return false;
    }

    /**
     * True when the histogram is visible but does not apply here and the not-available message has
     * not been shown since the last build.
     */
    private boolean isHistogramUpdateNeeded(final ChartWindowConfig config)

    {
        final TwsGraphSettings settings = chartData.getChartSettings().getHistogramSettings();
        if (ChartPlot.guard)
        {
            return settings.isVisible();
        }
        if (settings != null && settings.isVisible())
        {
            return !settings.isApplicable(config, chartData.getChartSettings().getTimePeriod()) && rangeEnabled;
        }
        return false;
    }

    public void updateHistogram(final ChartWindowConfig config, final ChartPainter painter)

    {
        // Precondition: chart settings must exist, since the ticker, period and histogram settings
        // are all read from them.
        AdjustmentSettings.checkState(chartData.getChartSettings() != null, "No chart parameters");
        final Instrument2 instrument = chartData.getChartSettings().getTicker(AppContext.getInstance());

        boolean histogramUpdateNeeded = isHistogramEnabled(config);
        if (!ChartPlot.guard)
        {
            if (histogramUpdateNeeded && instrument != null)
            {

                boolean needsNewHistogram = true;
                final TimePeriod period = chartData.getChartSettings().getTimePeriod();
                final boolean adjusted = chartData.getChartSettings().getPrimaryGraph().isAdjusted();
                if (histogram != null)
                {
                    // Reuse needs the same instrument and period objects (identity, not equality)
                    // and the same adjusted flag; a new period, for example, forces a new dataset.
                    if (histogram.getSource() == instrument && histogram.getPeriod() == period && histogram
                        .isAdjusted() == adjusted)
                    {
                        needsNewHistogram = false;
                    }
                    else
                    {
                        histogram.detach();
                        ChartLogger.log(DebugArea.GRAPHS, Level.FINE, this, new Object[]
                            {
                                "Primary EC or time period or RTH-use changed, creating new histogram"
                            });
                    }
                }
                if (needsNewHistogram)
                {
                    // A new dataset is tied to the primary plot, the instrument, the period and
                    // the adjusted flag.
                    histogram = new PriceHistogramDataset(primaryPlot, instrument, period, adjusted);
                }
                else
                {
                    histogram.setPlot(primaryPlot);
                }
                // The old histogram subplot is removed before a new one is made from the dataset
                // and the shared number axis.
                detachHistogram();
                histogramPlot = PriceHistogramDataset.createPlot(histogram, getNumberAxis());
                RangeAxisFactory.styleAxis(histogramPlot.getRangeAxis(), config, painter);
                combinedPlot.setMainSubplot(histogramPlot);
                // Rearms the not-available message for the next time the histogram stops applying.
                rangeEnabled = true;
                return;
            }
            // Reached when no histogram can be built; this decides whether the not-available
            // message is due.
            histogramUpdateNeeded = isHistogramUpdateNeeded(config);
        }
        if (!histogramUpdateNeeded)
        {
            return;
        }
        // Uses getChartPanel, which is null when no chart is bound.
        OrderStatusCondition.showMessage(getChartPanel(), Tags.HISTOGRAM_NOT_AVAILABLE);
        rangeEnabled = false;
    }

    public void setPaintLater(final Paint paint)

    {
        // Applies the plot paint to every subplot through the visitor.
        acceptVisitor(new PlotPaintVisitor(this, paint));
    }

    /**
     * After applying the crosshair to each subplot, clears the series highlight and tooltip only
     * when the crosshair is neither visible nor inverted.
     */
    public void refreshPlot()

    {
        acceptVisitor(new CrosshairApplier(this));
        if (crosshairVisible || !ChartPlot.guard && crosshairInverted)
        {
            return;
        }
        refreshChart();
    }

    public void setCrosshairVisible(final boolean crosshairVisible)


    {
        this.crosshairVisible = crosshairVisible;
    }

    public void setCrosshairInverted(final boolean crosshairInverted)


    {
        this.crosshairInverted = crosshairInverted;
    }

    /**
     * Computes all crosshair values from one pointer position. The series highlight is updated
     * first and the plots last.
     */
    public void updateCrosshairs(final double screenX, final double screenY, final Rectangle2D dataArea, final HmdsPlot plot)

    {
        updateSeriesCrosshair(screenX, screenY, dataArea);

        domainCrosshair = toDomainValue(screenX, dataArea, plot);
        if (!ChartPlot.guard)
        {
            // The value is saved before it is overwritten so that updateCrosshairState can tell
            // whether it changed.
            previousRangeValue = rangeCrosshairValue;
            // Only the primary plot has a price crosshair; any other plot gives Double.MAX_VALUE.
            rangeCrosshairValue = plot == primaryPlot ? toRangeValue(screenY, dataArea, plot) : Double.MAX_VALUE;
            if (hasSecondarySeries)
            {
                // Reads range axis 1, the secondary series axis set up in setupSecondarySeries.
                secondaryRangeCrosshair = plot == primaryPlot ? convertRangeAt(screenY, dataArea, plot, true, 1) : Double.MAX_VALUE;
            }
        }
        updateCrosshairState();
    }

    /**
     * Pushes the stored crosshair values into the plots and repaints the primary plot when its
     * range value changed.
     */
    public void updateCrosshairState()

    {
        if (!ChartPlot.guard && primaryPlot != null)
        {
            if (crosshairVisible)
            {
                // XYPlot's second argument is the notify flag, so an inverted crosshair is set
                // without notifying.
                primaryPlot.setRangeCrosshairValue(rangeCrosshairValue, !crosshairInverted);
            }

            if (config == null)
            {
                config = AppContext.getInstance().getSettingsMgr().getChartSettings().getDefaultWindowConfig();
            }

            // Repaints only when the option is on and the value moved, for example not when the
            // pointer stays on the same price.
            if (config.isCrosshairRepaintEnabled() && previousRangeValue != rangeCrosshairValue)
            {
                primaryPlot.notifyListeners(new PlotChangeEvent(primaryPlot));
            }
        }

        // The domain crosshair is moved on every subplot, including the extra ones.
        acceptVisitor(new DomainCrosshairMover(this));
    }

    public void setCrosshairStyle(final Paint paint, final Stroke stroke)


    {
        acceptVisitor(new CrosshairStyleVisitor(this, paint, stroke));
    }

    private void applyCrosshairStyle( final XYPlot plot, final Paint paint, final Stroke stroke)

    {
        plot.setDomainCrosshairPaint(paint);
        plot.setDomainCrosshairStroke(stroke);
        // Not locked on data, so both crosshairs follow the pointer value instead of snapping to
        // data items.
        plot.setDomainCrosshairLockedOnData(false);

        plot.setRangeCrosshairPaint(paint);
        plot.setRangeCrosshairStroke(stroke);
        plot.setRangeCrosshairLockedOnData(false);
    }

    public void setGridlinePaint(final Paint paint)


    {
        acceptVisitor(new GridlinePaintVisitor(this, paint));
    }

    private static void applyGridlinePaint( final HmdsPlot plot, final Paint paint)


    {
        plot.setDomainGridlinePaint(paint);
        plot.setRangeGridlinePaint(paint);
    }

    /**
     * The flag must be stored before the visitor runs, because the visitor reads it back through
     * isNotifyEnabled. Needs bindSeries first.
     */
    public void setNotifyEnabled( final boolean enabled)


    {
        notifyEnabled = enabled;
        acceptVisitor(new NotifyFlagVisitor(this));
        combinedPlot.setForwardEvents(notifyEnabled);
        ChartLogger.log(DebugArea.PLOTTING, Level.FINER, this, new Object[]
            {
            "Enable notify", Boolean.valueOf(enabled)
            });
    }

    public void applyInsets( final ChartWindowConfig config)


    {

        // RectangleInsets takes top, left, bottom, right: both scales keep both sides, left scale
        // only drops the right inset, otherwise the left inset is dropped; the bottom is 0 in each
        // case.
        if (config.showBothScales() || ChartPlot.guard)
        {
            combinedPlot.setInsets(new RectangleInsets( 5.0, 5.0, 0.0, 5.0));
        }
        else if (config.showLeftScale())
        {
            combinedPlot.setInsets(new RectangleInsets( 5.0, 5.0, 0.0, 0.0));
        }
        else
        {
            combinedPlot.setInsets(new RectangleInsets( 5.0, 0.0, 0.0, 5.0));
        }
    }

    /**
     * Unregisters dataListener from the dataset, then lets a DatasetListenerRemover visit every
     * subplot with it. Null datasets are ignored.
     */
    public void removeDataset( final Dataset dataset)

    {
        if (dataset != null && (primaryPlot != null || ChartPlot.guard))
        {
            if (!ChartPlot.guard)
            {
                dataset.removeChangeListener(dataListener);
            }
            acceptVisitor(new DatasetListenerRemover(this, dataset));
        }
    }

    /**
     * Visits whichever of the primary, secondary and histogram subplots exist, in that order, then
     * the extra subplots.
     */
    public void acceptVisitor( final SubplotVisitor visitor)

    {
        if (!ChartPlot.guard)
        {
            if (primaryPlot != null)
            {
                visitor.visit(primaryPlot);
            }
            if (secondaryPlot != null)
            {
                visitor.visit(secondaryPlot);
            }
            if (histogramPlot != null)
            {
                visitor.visit(histogramPlot);
            }
        }
        else if (primaryPlot != null)
        {
            visitor.visit(histogramPlot);
        }
        visitExtraPlots(visitor);
    }

    public void visitExtraPlots( final SubplotVisitor visitor)

    {
        for (final HmdsPlot extraPlot : extraDatasets)
        {
            visitor.visit(extraPlot);
            if (ChartPlot.guard)
            {
                return;
            }
        }
    }

    /**
     * Needs a primary plot; null would fail in computeRangeScale.
     */
    public double getPrimaryRangeScale()

    {
        return getRangeScale(primaryPlot);
    }

    public double getRangeScale(final HmdsPlot plot)

    {
        return computeRangeScale(plot, 0);
    }

    /**
     * The axis id is mapped by the chart data to a range axis index of the primary plot.
     */
    public double getAxisScale( final int axisId)

    {
        return computeRangeScale(getPrimaryPlot(), chartData.toRangeAxisIndex(axisId));
    }

    /**
     * Axis span per 65 units; the absolute value keeps the result positive even for an inverted
     * axis. The axis index must exist on the plot.
     */
    private double computeRangeScale( final HmdsPlot plot,  final int axisIndex)

    {
        return Math.abs(plot.getRangeAxis(axisIndex).getUpperBound() - plot.getRangeAxis(axisIndex)
            .getLowerBound()) / UNITS_DIVISOR;
    }

    /**
     * 0.0 while there is no axis group or date axis; for example a span of 65,000 gives 1000.0.
     */
    public double getDomainScale()

    {
        if (axisGroup == null && !ChartPlot.guard)
        {
            return 0.0;
        }
        if (axisGroup.getDateAxis() == null && !ChartPlot.guard)
        {
            return 0.0;
        }
        return Math.abs(axisGroup.getDateAxis().getUpperBound() - axisGroup.getDateAxis().getLowerBound()) / UNITS_DIVISOR;
    }

    /**
     * Screen x to domain value through the shared date axis; logged at FINEST.
     */
    public double toDomainValue( final double screenX, final Rectangle2D dataArea, final XYPlot plot)

    {
        final double result = convertDomain(screenX, dataArea, plot, true);
        ChartLogger.log(DebugArea.PLOTTING, Level.FINEST, this, new Object[]
            {
            screenX + " [screen] -> " + new FormattedTime((long)result) + " [domain]"
            });
        return result;
    }

    public double toScreenDomain( final double domainValue, final Rectangle2D dataArea, final XYPlot plot)

    {
        final double result = convertDomain(domainValue, dataArea, plot, false);
        ChartLogger.log(DebugArea.PLOTTING, Level.FINEST, this, new Object[]
            {
            new FormattedTime((long)domainValue) + " [domain] -> " + result + " [screen]"
            });
        return result;
    }

    public double toRangeValue( final double screenY, final Rectangle2D dataArea, final XYPlot plot)

    {
        return convertRange(screenY, dataArea, plot, true);
    }

    public double toScreenRange( final double rangeValue, final Rectangle2D dataArea, final XYPlot plot)

    {
        return convertRange(rangeValue, dataArea, plot, false);
    }

    /**
     * Direction true converts screen to value and false the reverse. A null plot or data area
     * returns the input unchanged.
     */
    private double convertDomain( final double value, final Rectangle2D dataArea, final XYPlot plot, final boolean direction)

    {
        if (plot == null || dataArea == null)
        {
            return value;
        }
        // The histogram subplot keeps values unconverted
        if (plot == histogramPlot && !ChartPlot.guard)
        {
            return value;
        }
        // Uses the plot's domain edge but always the shared date axis, so all subplots agree on
        // time.
        final RectangleEdge axisEdge = plot.getDomainAxisEdge();
        return direction ? axisGroup.getDateAxis().java2DToValue(value, dataArea, axisEdge) :

            axisGroup.getDateAxis().valueToJava2D(value, dataArea, axisEdge);
    }

    /**
     * The range axis of the primary plot that the price scale with the id is drawn against.
     */
    public int axisPosition( final int axisId)
    {
        return chartData.toRangeAxisIndex(axisId);
    }

    /**
     * Screen y to value on the range axis that the chart data gives for the axis id.
     */
    public double toRangeValueAt( final double screenY, final Rectangle2D dataArea, final XYPlot plot, final int axisId)

    {
        return convertRangeAt(screenY, dataArea, plot, true, chartData.toRangeAxisIndex(axisId));
    }

    /**
     * The price at the pixel on the price scale of the given key (one of the chart's price
     * scales); the first scale when the key is not among them.
     */
    public double yToPrice(final double screenY, final Rectangle2D dataArea, final XYPlot plot, final String scaleKey)
    {
        return toRangeValueAt(screenY, dataArea, plot, Math.max(0, chartContext.getPriceScales().indexOf(scaleKey)));
    }

    public double toScreenRangeAt( final double rangeValue, final Rectangle2D dataArea, final XYPlot plot, final int axisId)

    {
        return convertRangeAt(rangeValue, dataArea, plot, false, chartData.toRangeAxisIndex(axisId));
    }

    /**
     * The screen y of a price of an order or execution marker, on the plot's price axis. Both scale
     * types map through that axis: it already holds the range that an automatic or a fixed scale
     * chose.
     */
    public double convertRange( final double price, final Rectangle2D dataArea, final XYPlot plot, final belvalio.chart.TwsGraphSettings.ScaleType scaleType)

    {
        return convertRange(price, dataArea, plot, false);
    }

    private double convertRange( final double value, final Rectangle2D dataArea, final XYPlot plot, final boolean direction)

    {
        return convertRangeAt(value, dataArea, plot, direction, 0);
    }

    /**
     * The axis index selects which range axis of the plot converts, with its own edge; null plot,
     * null area and the histogram subplot return the input unchanged.
     */
    private double convertRangeAt( final double value, final Rectangle2D dataArea, final XYPlot plot, final boolean direction, final int axisIndex)

    {
        if (plot == null || dataArea == null)
        {
            return value;
        }
        if (plot == histogramPlot && !ChartPlot.guard)
        {
            return value;
        }
        final RectangleEdge axisEdge = plot.getRangeAxisEdge(axisIndex);
        final ValueAxis rangeAxis = plot.getRangeAxis(axisIndex);
        return direction ? rangeAxis.java2DToValue(value, dataArea, axisEdge) : rangeAxis.valueToJava2D(value, dataArea, axisEdge);
    }

    /**
     * Maps a value on the secondary axis to the same relative place on the primary axis: with
     * secondary 0 to 10 and primary 100 to 200, 4 gives 100 + 4 * 100 / 10 = 140.
     */
    public double translateSecondaryRange( final double value)

    {
        if (!hasSecondarySeries && !ChartPlot.guard)
        {
            return value;
        }
        final Range primaryRange = primaryPlot.getRangeAxis(0).getRange();
        final Range secondaryRange = primaryPlot.getRangeAxis(1).getRange();
        // Values outside the secondary range, and all values without a secondary series, are
        // returned unchanged.
        if (!secondaryRange.contains(value) && !ChartPlot.guard)
        {
            return value;
        }
        final double lowerBound = secondaryRange.getLowerBound();
        final double secondaryLength = secondaryRange.getLength();
        final double primaryLength = primaryRange.getLength();
        return primaryRange.getLowerBound() + (value - lowerBound) * primaryLength / secondaryLength;
    }

    /**
     * The panel the chart of this mapper is drawn in; null before a chart is bound or while the
     * panel is not laid out.
     */
    public TradingChartPanel getChartPanel()

    {
        return chartContext == null ? null : chartContext.getPanel();
    }

    /**
     * Needs a bound, laid-out panel, since getChartPanel may return null.
     */
    public String describePointer(final MouseEvent event)

    {
        return getChartPanel().getPlotTooltipText(event);
    }

    public XYPlot getPlotAt(final MouseEvent event)

    {
        return getChartPanel().getSubplotAtEvent(event);
    }

    /**
     * An empty name or "Primary" returns the primary plot directly; any other name is looked up
     * among the combined plot's subplots.
     */
    public HmdsPlot getPlotByName( final String name)

    {
        if (!AdjustmentSettings.isEmpty(name) && (ChartPlot.guard || !"Primary".equals(name)))
        {
            return combinedPlot.findSubplot(name);
        }
        return primaryPlot;
    }

    /**
     * Tears down at most once: resets both plots, detaches the histogram and unlinks the shared
     * axes from their plots before the axis group is disposed.
     */
    public void dispose()

    {
        if (!ChartPlot.guard)
        {
            if (disposed)
            {
                return;
            }
            disposed = true;
            resetPlot(primaryPlot);
            resetPlot(secondaryPlot);

            if (histogram != null)
            {
                histogram.detach();
            }

            // The number axis stops notifying its plot and drops the link, so the plot can be
            // released.
            if (getNumberAxis() != null)
            {
                getNumberAxis().removeChangeListener(getNumberAxis().getPlot());
                getNumberAxis().setPlot(null);
            }

            // Without a date axis there is nothing left to unlink, and the axis group is not
            // disposed.
            if (axisGroup.getDateAxis() == null)
            {
                return;
            }
            axisGroup.getDateAxis().removeChangeListener(axisGroup.getDateAxis().getPlot());
        }
        axisGroup.getDateAxis().setPlot(null);
        axisGroup.dispose();
    }

    /**
     * Highlights the primary series at the data point nearest the pointer, converting through the
     * primary plot whichever subplot the pointer is over.
     */
    public void updateSeriesCrosshair( final double screenX, final double screenY, final Rectangle2D dataArea)

    {
        if (chartData == null && !ChartPlot.guard)
        {
            return;
        }
        final HighLowDataSeries highLowSeries = chartData.getPrimarySeries();
        if (highLowSeries != null)
        {
            // The time is rounded to a whole long, because snapValue and setHighlightTime take an
            // integral time.
            final long crosshairX = Math.round(toDomainValue(screenX, dataArea, primaryPlot));
            final double crosshairY = toRangeValue(screenY, dataArea, primaryPlot);
            final double priceValue = highLowSeries.snapValue(crosshairX, crosshairY);
            highLowSeries.setHighlightValue(priceValue);
            highLowSeries.setHighlightTime(crosshairX, 0.3);
        }
    }

    /**
     * Clears the series highlight and hides the panel tooltip; without chart data or a panel it
     * stops early.
     */
    public void refreshChart()

    {
        if (chartData == null && !ChartPlot.guard)
        {
            return;
        }
        final HighLowDataSeries highLowSeries = chartData.getPrimarySeries();
        if (highLowSeries != null || ChartPlot.guard)
        {
            highLowSeries.clearHighlight();
        }
        final TradingChartPanel chartPanel = getChartPanel();
        if (chartPanel == null && !ChartPlot.guard)
        {
            return;
        }
        chartPanel.hideTooltip();
    }

    /**
     * Sends a change with a null event to the scroll model; does nothing before bindSeries has set
     * a listener.
     */
    public void notifySeriesChanged()

    {
        if (dataListener == null && !ChartPlot.guard)
        {
            return;
        }
        dataListener.datasetChanged(null);
    }

    /**
     * Renderer index 1 maps to slot 2 (SPARE_INDEX); every other index maps to 0, so 0 gives 0 and
     * 3 gives 0.
     */
    public int mapRendererIndex(final int index)

    {
        if (ChartPlot.guard)
        {
            return index;
        }
        return index == 1 ? 2 : 0;
    }

    private void detachAllDatasets()

    {
        acceptVisitor(new AllDatasetListenerRemover(this));
    }

    /**
     * Removes the plot as listener of each of its datasets, so the datasets stop notifying a plot
     * that is being dropped.
     */
    private void detachDatasets(final XYPlot plot)


    {

        if (plot == null || ChartPlot.guard)
        {
            return;
        }
        if (plot.getDatasetCount() <= 0)
        {
            return;
        }

        for (int datasetIndex = 0; datasetIndex < plot.getDatasetCount(); ++datasetIndex)
        {

            final XYDataset dataset = plot.getDataset(datasetIndex);
            if (dataset != null)
            {
                dataset.removeChangeListener(plot);
            }
        }
    }

    // Accessors used by the subplot visitors of this package

    static boolean isCrosshairVisible(final AxisMapper mapper)
    {
        return mapper.crosshairVisible;
    }

    static boolean isCrosshairInverted(final AxisMapper mapper)
    {
        return mapper.crosshairInverted;
    }

    static double getDomainCrosshair(final AxisMapper mapper)
    {
        return mapper.domainCrosshair;
    }

    /**
     * Lets package visitors apply the crosshair paint and stroke to one subplot.
     */
    static void styleCrosshair(final AxisMapper mapper, final XYPlot plot, final Paint paint, final Stroke stroke)
    {
        mapper.applyCrosshairStyle(plot, paint, stroke);
    }

    static void styleGridlines(final HmdsPlot plot, final Paint paint)
    {
        applyGridlinePaint(plot, paint);
    }

    static boolean isNotifyEnabled(final AxisMapper mapper)
    {
        return mapper.notifyEnabled;
    }

    /**
     * Lets package visitors remove a subplot as listener of its datasets.
     */
    static void removeDatasetListeners(final AxisMapper mapper, final XYPlot plot)
    {
        mapper.detachDatasets(plot);
    }


}
