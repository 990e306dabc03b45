/*
 * Wraps a base DomainInfo with a zoom history. While the stack is not empty, the reported domain
 * bounds are its top entry rather than the base bounds. The upper bound can be pushed past the
 * base by a tracked expansion. applyRange sends each new range through one SavedRangeUpdater to
 * both this stack and the plot's domain-axis saved ranges, so setPlot must be called before
 * anything reaches applyRange. The notes below assume ChartHistoryData.guardFlag is zero.
 */
package cybezo.data;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.axis.ZoomModel;

import java.util.logging.Level;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

import jutils.AdjustmentSettings;
import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.TimeValue;

import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.time.DateRange;

public class ZoomableDomainInfo
implements DomainInfo, ZoomModel
{
    private final DomainInfo baseDomain;
    // amount by which the upper limit is extended past the base domain
    private long expansion;
    /**
     * Set through setPlot; applyRange needs it.
     */
    private ChartModel plot;
    private final SavedRangeStack zoomStack;
    private final RangeUpdater saver;

    public void setPlot(ChartModel plot)
    {
        this.plot = plot;
    }

    public ZoomableDomainInfo(DomainInfo base)
    {
        zoomStack = new SavedRangeStack();
        saver = new SavedRangeUpdater();

        baseDomain = base;
    }

    public Range getDomainBounds(boolean includeInterval)
    {
        // Example: a top entry of [100,200] gives DateRange(100,200), whatever the base bounds
        // are.
        if ((ChartHistoryData.guardFlag == 0) && (!zoomStack.isEmpty())) {
            return new DateRange(zoomStack.peek().getLower(), zoomStack.peek().getUpper());
        }
        return computeBounds();
    }

    public double getDomainUpperBound(boolean includeInterval)
    {
        return getDomainBounds(includeInterval).getUpperBound();
    }

    public double getDomainLowerBound(boolean includeInterval)
    {
        return getDomainBounds(includeInterval).getLowerBound();
    }

    public void setDomainBounds(Range proposedBounds)
    {
        int guard = ChartHistoryData.guardFlag;

        // The proposed range is clamped to computeBounds. With base [0,1000] and a proposal of
        // [-50,800], this gives [0,800] and the constraint is logged.
        long lower = Math.round(Math.max(proposedBounds.getLowerBound(), computeBounds().getLowerBound()));
        long upper = Math.round(Math.min(proposedBounds.getUpperBound(), computeBounds().getUpperBound()));

        // If the clamped lower bound is not below the upper bound, the proposal is used unchanged.
        final Range target = lower < upper ? new DateRange(lower, upper) : proposedBounds;
        boolean skip = target.equals(proposedBounds);

        if (guard == 0) {
            if (!skip) {
                ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINEST, this, new Object[] { "Constrained target range", proposedBounds, target });
            }
            // The range is applied only when there is zoom history; with an empty stack nothing
            // changes.
            skip = zoomStack.isEmpty();
        }
        if (!skip) {
            applyRange(target);
            ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINEST, this, new Object[] { "Shift", lowerLabel(), upperLabel() });
        }
        // When guardToggle is set, guardFlag becomes one more than the value read on entry.
        if (AdjustmentSettings.guardToggle)
            ChartHistoryData.guardFlag = guard + 1;
    }

    public long getLowerLimit()
    {
        return Math.round(baseDomain.getDomainLowerBound(true));
    }

    public long getUpperLimit()
    {
        // The base upper bound plus any expansion, rounded to a long.
        return Math.round(baseDomain.getDomainUpperBound(true) + expansion);
    }

    public boolean isZoomable()
    {
        return true;
    }

    public void pushRange(long bottom, long top)
    {
        // Equal bounds would make an empty range and are ignored.
        if (bottom == top)
            return;
        // Order is normalised, so pushRange(300,100) stores [100,300].
        SavedRange range = new SavedRange(Math.min(bottom, top), Math.max(bottom, top));
        zoomStack.push(range);
        ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, new Object[] { "In", lowerLabel(), upperLabel() });
    }

    public void zoomOut()
    {
        if ((ChartHistoryData.guardFlag == 0) && (zoomStack.isEmpty()))
            return;
        zoomStack.pop();
        ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, new Object[] { "Out", lowerLabel(), upperLabel() });
    }

    public boolean hasZoomHistory()
    {
        // With the flag at zero this is true when the stack is not empty; a nonzero flag inverts
        // it.
        return (ChartHistoryData.guardFlag != 0) ^ !zoomStack.isEmpty();
    }

    public boolean isZoomStackDeep()
    {
        int size = zoomStack.size();
        // With the flag at zero, the result is true only when more than one range is stacked.
        if (ChartHistoryData.guardFlag == 0)
            size = size > 1 ? 1 : 0;
        return (size & 1) != 0;
    }

    public void applyExpansion(SavedRange sourceRange, int delta)
    {
        int guard = ChartHistoryData.guardFlag;
        int sign = delta;
        if (guard == 0) {
            if ((delta > 0) && (sourceRange != null)) {
                // How far the source upper bound goes past the base upper bound, never less than
                // 0. Example: base upper 1000 and source upper 1150 give 150. With bounds
                // [500,1000] and no earlier expansion, [500,1150] is applied. A later source upper
                // of 1100 then gives 1150 + 100 - 150 = 1100.
                long latest = Math.max((long)(sourceRange.getUpper() - baseDomain.getDomainUpperBound(true)), 0L);

                ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, new Object[] { "Expand", TimeValue.of((long)sourceRange.getUpper()) });
                Range newBounds = getDomainBounds(true);
                applyRange(new Range(newBounds.getLowerBound(), newBounds.getUpperBound() + latest - expansion));
                expansion = latest;
                return;
            }
            // For a non-positive delta or a null source, any positive expansion is taken off the
            // upper bound and reset to 0.
            sign = Long.signum(expansion);
        }
        if (sign <= 0)
            return;
        Range newBounds = getDomainBounds(true);
        applyRange(new Range(newBounds.getLowerBound(), newBounds.getUpperBound() - expansion));
        expansion = 0L;
        ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, new Object[] { "Reset expansion", Integer.valueOf(zoomStack.size()), lowerLabel(), upperLabel() });
    }

    public void resetZoom()
    {
        // Clears the history and the expansion but applies no range to the plot's saved ranges.
        zoomStack.clear();
        expansion = 0L;
        ChartLog.log(ChartLogWriter.DebugArea.ZOOM, Level.FINER, this, new Object[] { "Reset", lowerLabel(), upperLabel() });
    }

    private Range computeBounds()
    {
        DomainInfo delegate = this;
        if (ChartHistoryData.guardFlag == 0) {
            // A positive expansion gives [base lower, base upper + expansion] through the rounded
            // limits; otherwise the base bounds are used as they are.
            if (expansion > 0L)
                return new Range(getLowerLimit(), getUpperLimit());
            delegate = baseDomain;
        }
        return delegate.getDomainBounds(true);
    }

    private void refreshBounds()
    {
        applyRange(computeBounds());
    }

    private void applyRange(Range target)
    {
        // The zoom stack is updated before the axis's saved ranges, with the same target for both.
        saver.update(zoomStack, target);
        saver.update(plot.getDomainAxis().getSavedRanges(), target);
    }

    /**
     * Used only in log entries.
     */
    private TimeValue lowerLabel() {
        return TimeValue.of(Math.round(getDomainLowerBound(true)));
    }

    private TimeValue upperLabel() {
        return TimeValue.of(Math.round(getDomainUpperBound(true)));
    }
}
