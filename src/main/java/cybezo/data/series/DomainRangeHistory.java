/*
 * Tracks zoom history for a chart's domain axis. Saved ranges sit on the inherited stack, and
 * while it is empty the axis's own domain bounds stand in for them. createRange extends the top
 * range, or the axis bounds, upward and pushes the result. getCurrentRange pops and then reports
 * what is left. setUserRange hands a new range to a RangeZoomHelper that rewrites each saved
 * range. As a DomainBoundsProvider it answers with the top saved range when there is one.
 */
package cybezo.data.series;

import com.ib.chart.charting.axis.DomainBoundsProvider;
import com.ib.chart.charting.axis.ValueAxis;
import com.ib.chart.data.ChartDataset;

import belvalio.chart.SavedRange;

import org.jfree.data.Range;

public class DomainRangeHistory
extends AbstractRangeHistory
implements DomainBoundsProvider {
    private final ValueAxis axis;
    private final ChartDataset dataset;
    /**
     * Built in the constructor with this object; when it adjusts saved ranges it reads the end of
     * the data back through getDatasetUpperBound.
     */
    private final RangeZoomHelper rangeAdjuster;

    private double getAxisLowerBound() {
        return this.axis.getDomainBounds(true).getLowerBound();
    }

    private double getAxisUpperBound() {
        return this.axis.getDomainBounds(true).getUpperBound();
    }

    /**
     * Package-visible so RangeZoomHelper can compare saved ranges against the end of the dataset.
     */
    double getDatasetUpperBound() {
        return this.dataset.getDomainBounds(true).getUpperBound();
    }

    public DomainRangeHistory(ChartDataset dataset, ValueAxis axis) {
        this.rangeAdjuster = new RangeZoomHelper(this);
        this.dataset = dataset;
        this.axis = axis;
    }

    /**
     * Only the upper end is extended. With the axis at 0..1000, an empty stack and an extension of
     * 200, it builds and pushes 0..1200. A second call starts from that pushed range and pushes
     * 0..1400, so repeated calls keep growing the top.
     */
    @Override
    protected SavedRange createRange(double d) {
        double d2;
        double d3;
        int n = ChartTimeSeries.guard;
        DomainRangeHistory domainRangeHistory = this;
        if (n == 0) {
            if (domainRangeHistory.getHistory().isEmpty()) {
                domainRangeHistory = this;
                d3 = domainRangeHistory.getAxisLowerBound();
            } else {
                d3 = this.getHistory().peekRange().getLower();
            }
        } else {
            d3 = domainRangeHistory.getAxisLowerBound();
        }
        DomainRangeHistory domainRangeHistory2 = this;
        if (n == 0) {
            if (domainRangeHistory2.getHistory().isEmpty()) {
                domainRangeHistory2 = this;
                d2 = domainRangeHistory2.getAxisUpperBound();
            } else {
                d2 = this.getHistory().peekRange().getUpper();
            }
        } else {
            d2 = domainRangeHistory2.getAxisUpperBound();
        }
        SavedRange savedRange = new SavedRange(d3, d2 + d);
        this.getHistory().pushRange(savedRange);
        return savedRange;
    }

    /**
     * The popped range is dropped. The result is the range now on top, or the axis bounds once the
     * pop has emptied the stack.
     */
    @Override
    public SavedRange getCurrentRange() {
        super.getCurrentRange();
        SavedRange savedRange = this.getLiveRange();
        return savedRange;
    }

    /**
     * Uses the smaller of the visible span and the data span, so the default extension is at most
     * a fifth of the data span.
     */
    @Override
    protected double getSpan() {
        return Math.min(this.axis.getVisibleSpan(), this.dataset.getDataSpan());
    }

    /**
     * Picks its bounds the same way createRange does, but adds no extension and leaves the stack
     * untouched.
     */
    SavedRange getLiveRange() {
        double d;
        double d2;
        int n = ChartTimeSeries.guard;
        DomainRangeHistory domainRangeHistory = this;
        if (n == 0) {
            if (domainRangeHistory.getHistory().isEmpty()) {
                domainRangeHistory = this;
                d = domainRangeHistory.getAxisLowerBound();
            } else {
                d = this.getHistory().peekRange().getLower();
            }
        } else {
            d = domainRangeHistory.getAxisLowerBound();
        }
        DomainRangeHistory domainRangeHistory2 = this;
        if (n == 0) {
            if (domainRangeHistory2.getHistory().isEmpty()) {
                domainRangeHistory2 = this;
                d2 = domainRangeHistory2.getAxisUpperBound();
            } else {
                d2 = this.getHistory().peekRange().getUpper();
            }
        } else {
            d2 = domainRangeHistory2.getAxisUpperBound();
        }
        return new SavedRange(d, d2);
    }

    /**
     * Returns the top saved range when one exists; otherwise it returns the axis domain bounds,
     * which the axis is asked for with true.
     */
    @Override
    public Range getDomainBounds(boolean bl) {
        DomainRangeHistory domainRangeHistory = this;
        if (ChartTimeSeries.guard != 0) return this.axis.getDomainBounds(true);
        if (domainRangeHistory.hasHistory()) {
            return new Range(this.getHistory().peekRange().getLower(), this.getHistory().peekRange().getUpper());
        }
        domainRangeHistory = this;
        return domainRangeHistory.axis.getDomainBounds(true);
    }

    /**
     * Does nothing while no range is saved. Otherwise the helper rewrites every saved range, not
     * only the top one.
     */
    public void setUserRange(Range range) {
        DomainRangeHistory domainRangeHistory = this;
        if (ChartTimeSeries.guard == 0) {
            if (!domainRangeHistory.hasHistory()) {
                return;
            }
            domainRangeHistory = this;
        }
        domainRangeHistory.applyRange(range);
    }

    /**
     * True when nothing is saved, or when the dataset's upper bound reaches at least the top saved
     * range's upper end. For example, data ending at 1000 against a saved 0..1200 gives false.
     */
    public boolean isAtDatasetEnd() {
        boolean bl;
        int n = ChartTimeSeries.guard;
        boolean bl2 = bl = this.hasHistory();
        if (n != 0) return bl2;
        if (bl) {
            bl = this.getDatasetUpperBound() >= this.getHistory().peekRange().getUpper();
            bl2 = bl;
            if (n == 0) return bl2;
            if (!bl) return bl2;
        }
        bl2 = true;
        return bl2;
    }

    @Override
    public long getDomainLowerMillis() {
        return Math.round(this.dataset.getDomainLowerBound(true));
    }

    /**
     * Takes the larger of the dataset's end and the upper end of getDomainBounds. A saved range
     * reaching 1200 past data that ends at 1000 therefore reports 1200, rounded to a whole number
     * of milliseconds.
     */
    @Override
    public long getDomainUpperMillis() {
        return Math.round(Math.max(this.dataset.getDomainUpperBound(true), this.getDomainBounds(true).getUpperBound()));
    }

    public void clearHistory() {
        this.getHistory().clearRanges();
    }

    private void applyRange(Range range) {
        this.rangeAdjuster.pushRange(this.getHistory(), range);
    }
}
