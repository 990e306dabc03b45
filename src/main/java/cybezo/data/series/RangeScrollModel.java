/*
 * Drives a Swing scroll model for a chart axis and decides which value range the axis shows.
 * Without a pending user range, zooming moves an integer zoom level: above zero the data range is
 * widened by an expansion fraction, and below zero the view range kept in ScrollablePriceRange is
 * adjusted. Dataset changes reload the data range, let a zoomed-out view grow with the data, and
 * reset the scroll bounds. setValue turns scroll movement into view shifts. Each path that changes
 * what is shown ends with a refresh of the axis view.
 */
package cybezo.data.series;

import java.awt.Adjustable;
import java.util.logging.Level;

import javax.swing.DefaultBoundedRangeModel;

import com.ib.chart.charting.axis.AxisHolder;
import com.ib.chart.charting.axis.AxisView;

import cybezo.data.ScrollablePriceRange;
import cybezo.settings.ChartWindowConfig;

import jutils.ChartLog;
import jutils.ChartLogWriter;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.general.DatasetChangeListener;

public class RangeScrollModel
extends DefaultBoundedRangeModel
implements DatasetChangeListener,
RangeInfo {
    private static final double ZOOM_IN_STEP = 0.25;
    /**
     * Evaluates to -(1 - 0.8) = -0.2. Since 1.25 × 0.8 = 1, this is the inverse factor of the 0.25
     * step.
     */
    private static final double ZOOM_OUT_STEP = -(1.0 - 1.0 / (1.0 + 0.25));
    private static final double UNIT_FRACTION = 0.01;
    private static final double BLOCK_FRACTION = 0.95;
    private final AxisHolder chartAxis;
    private final ChartWindowConfig windowConfig;
    private final ScrollablePriceRange rangeState = new ScrollablePriceRange();
    /**
     * Zero is the unzoomed state. Positive levels widen the data range through expansionFraction,
     * and negative levels work on rangeState's view range.
     */
    private int zoomLevel;
    /**
     * Set to 1.25^zoomLevel - 1 while zoomLevel is positive, and to 0 when the level reaches zero
     * or on resetZoom. For example, level 2 gives 0.5625.
     */
    private double expansionFraction;
    private Adjustable scrollAdjustable;

    private AxisView getChartAxis() {
        return this.chartAxis.getAxisView();
    }

    private Range getDataRange() {
        return this.getChartAxis().getRangeInfo().getRangeBounds(true);
    }

    public Range getUserRange() {
        return this.rangeState.getPendingRange();
    }

    public int getZoomLevel() {
        return this.zoomLevel;
    }

    public void setScrollAdjustable(Adjustable adjustable) {
        this.scrollAdjustable = adjustable;
    }

    public RangeScrollModel(ChartWindowConfig chartWindowConfig, AxisHolder axisHolder) {
        this.windowConfig = chartWindowConfig;
        this.chartAxis = axisHolder;
    }

    @Override
    public double getRangeLowerBound(boolean bl) {
        return this.getRangeBounds(bl).getLowerBound();
    }

    @Override
    public double getRangeUpperBound(boolean bl) {
        return this.getRangeBounds(bl).getUpperBound();
    }

    /**
     * With user ranges enabled, a pending range or a negative zoom level returns rangeState's view
     * range. Otherwise the result is the data range expanded by expansionFraction. With data
     * 100..200 at zoom level 2, the fraction 0.5625 adds 28.125 to each side, giving
     * 71.875..228.125.
     */
    @Override
    public Range getRangeBounds(boolean bl) {
        int n = ChartTimeSeries.guard;
        RangeScrollModel rangeScrollModel = this;
        if (n == 0) {
            if (rangeScrollModel.windowConfig.isUserRangeEnabled()) {
                if (this.rangeState.hasPendingRange()) {
                    return this.rangeState.getViewRange();
                }
                rangeScrollModel = this;
                if (n == 0 && rangeScrollModel.zoomLevel < 0) {
                    return this.rangeState.getViewRange();
                }
            } else {
                rangeScrollModel = this;
            }
        }
        return RangeScrollModel.expandRange(rangeScrollModel.getDataRange(), this.expansionFraction);
    }

    /**
     * The shift uses the value after DefaultBoundedRangeModel has clamped it. Asking for 150 from
     * 100 when only 120 is allowed shifts the view by 20. An unchanged value skips both the shift
     * and the refresh.
     */
    @Override
    public void setValue(int n) {
        int n2 = ChartTimeSeries.guard;
        int n3 = this.getValue();
        super.setValue(n);
        int n4 = this.getValue() - n3;
        if (n2 == 0) {
            if (n4 == 0) {
                return;
            }
            this.rangeState.shiftView(n4);
        }
        this.getChartAxis().refresh();
    }

    /**
     * The old view range is captured before setDataRange replaces the data. The axis is refreshed
     * only when that old view's lower or upper end falls outside the new scrollable range.
     */
    public void datasetChanged(DatasetChangeEvent datasetChangeEvent) {
        int n = ChartTimeSeries.guard;
        Range range = this.rangeState.getViewRange();
        Range range2 = this.getChartAxis().getFullRange();
        this.rangeState.setDataRange(range2);
        this.followExpansion();
        this.updateScrollModel();
        Range range3 = this.rangeState.getScrollableRange();
        boolean bl = range3.contains(range.getLowerBound());
        if (n == 0) {
            if (!bl) {
                this.getChartAxis().refresh();
                return;
            }
            bl = range3.contains(range.getUpperBound());
        }
        if (bl) {
            return;
        }
        this.getChartAxis().refresh();
    }

    /**
     * Acts only with no pending range and a negative zoom level, and only ever widens the view. At
     * level -1 the target length is 0.8 of the data range, so data 100..200 gives 80. A view 60
     * long centred on 150 then becomes 110..190, keeping its centre.
     */
    private void followExpansion() {
        RangeScrollModel rangeScrollModel;
        int n = ChartTimeSeries.guard;
        boolean pending = this.rangeState.hasPendingRange();
        if (n != 0 || pending) {
            return;
        }
        rangeScrollModel = this;
        if (rangeScrollModel.zoomLevel >= 0) {
            return;
        }
        double d = RangeScrollModel.expandRange(rangeScrollModel.getDataRange(), Math.pow(1.0 / (1.0 + 0.25), - this.zoomLevel) - 1.0).getLength();
        Range range = this.rangeState.getViewRange();
        if (!(d > range.getLength())) return;
        double d2 = range.getCentralValue();
        Range range2 = new Range(d2 - d / 2.0, d2 + d / 2.0);
        ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Followed expansion", this.rangeState.getViewRange(), range2});
        this.rangeState.setViewRange(range2);
    }

    public void zoomIn() {
        this.applyZoom(0.25, 1);
    }

    public void zoomOut() {
        this.applyZoom(ZOOM_OUT_STEP, -1);
    }

    /**
     * With user ranges enabled and a pending range, the step goes straight to rangeState.zoom and
     * the level stays as it is. Otherwise the level moves by n: above zero the expansion is
     * recomputed, and at zero it is cleared. Below zero the step is passed to rangeState.pan.
     */
    private void applyZoom(double d, int n) {
        int n3 = ChartTimeSeries.guard;
        int n2 = this.windowConfig.isUserRangeEnabled() ? 1 : 0;
        if (n3 == 0) {
            if (n2 != 0) {
                n2 = this.rangeState.hasPendingRange() ? 1 : 0;
                if (n2 != 0) {
                    this.rangeState.zoom(d);
                    ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Changed user-specified range", this.rangeState.getPendingRange(), this.rangeState.getViewRange().getLength()});
                    this.getChartAxis().refresh();
                    return;
                }
            }
            this.zoomLevel += n;
            n2 = this.zoomLevel;
            if (n2 > 0) {
                this.updateExpansion();
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Changed vertical space", this.zoomLevel, this.expansionFraction});
                this.getChartAxis().refresh();
                return;
            }
            if (n2 == 0) {
                this.expansionFraction = 0.0;
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Reached original range"});
                this.getChartAxis().refresh();
                return;
            }
        }
        // zoomLevel equals n only when a zoom out has just moved the level from 0 to -1. Only on
        // that first step is the view range seeded from the data range.
        if (n2 == n) {
            this.rangeState.setViewRange(this.getDataRange());
        }
        this.rangeState.pan(d);
        ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Changed vertical space", this.zoomLevel, this.rangeState.getViewRange().getLength()});
        this.getChartAxis().refresh();
    }

    /**
     * Updates the scroll bounds but does not refresh the axis.
     */
    public void setUserRange(Range range) {
        ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Set user range", range});
        this.rangeState.setPendingRange(range);
        this.updateScrollModel();
    }

    /**
     * Leaves rangeState's view range and pending range as they are and triggers no refresh.
     */
    public void resetZoom() {
        this.zoomLevel = 0;
        this.expansionFraction = 0.0;
    }

    /**
     * ensureVisible positions the range state first. super.setValue then moves the scroll value
     * without going through this class's setValue, so no extra shiftView is applied.
     */
    public void setScrollFraction(double d) {
        int n = ChartTimeSeries.guard;
        this.rangeState.ensureVisible(d);
        int n2 = this.rangeState.getMaxScrollPos();
        if (n == 0) {
            if (n2 == this.getValue()) {
                return;
            }
            super.setValue(n2);
        }
        this.getChartAxis().refresh();
    }

    /**
     * Splits the fraction evenly between both ends; a negative fraction shrinks the range.
     */
    private static Range expandRange(Range range, double d) {
        double d2 = d / 2.0;
        return Range.expand(range, d2, d2);
    }

    private void updateExpansion() {
        this.expansionFraction = Math.pow(1.0 + 0.25, this.zoomLevel) - 1.0;
    }

    /**
     * The scroll value is taken from getMaxScrollPos and the extent from getMinScrollPos. The
     * increments scale with that extent: an extent of 400 gives a unit increment of 4 and a block
     * increment of 380. Without an attached Adjustable only the model itself is updated.
     */
    private void updateScrollModel() {
        int n = this.rangeState.getMinScrollPos();
        int n2 = this.rangeState.getMaxScrollPos();
        this.setRangeProperties(n2, n, this.rangeState.getMinIndex(), this.rangeState.getMaxIndex(), this.getValueIsAdjusting());
        Adjustable adjustable = this.scrollAdjustable;
        if (ChartTimeSeries.guard == 0) {
            if (adjustable == null) {
                return;
            }
            this.scrollAdjustable.setUnitIncrement((int)Math.round(0.01 * (double)n));
            adjustable = this.scrollAdjustable;
        }
        adjustable.setBlockIncrement((int)Math.round(0.95 * (double)n));
    }
}
