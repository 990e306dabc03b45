package com.ib.chart.charting.axis;

import org.jfree.data.Range;

import com.ib.chart.gui.ChartView;

/**
 * The visible part of a chart's domain (time), in milliseconds: the range that the chart's data
 * manager sets as the chart scrolls or zooms, and that the zoom history falls back on when it
 * has no saved range. Until a range is set the axis is empty (0 to 0).
 */
public class ValueAxis
implements DomainBoundsProvider
{
    private final ChartView view;
    private long lower;
    private long upper;

    public ValueAxis(ChartView view)
    {
        this.view = view;
    }

    /**
     * Sets the visible range. The ends are taken in either order.
     */
    public void setRange(long start, long end)
    {
        lower = Math.min(start, end);
        upper = Math.max(start, end);
    }

    public Range getDomainBounds(boolean includeInterval)
    {
        return new Range(lower, upper);
    }

    public long getDomainLowerMillis()
    {
        return lower;
    }

    public long getDomainUpperMillis()
    {
        return upper;
    }

    /**
     * The length of the visible range in milliseconds.
     */
    public double getVisibleSpan()
    {
        return upper - lower;
    }
}
