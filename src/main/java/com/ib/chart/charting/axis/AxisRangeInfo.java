package com.ib.chart.charting.axis;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;

/**
 * The range an axis holds itself, without its range info and padding, as a RangeInfo: the
 * default range info of a ChartAxis. The range is read on every call.
 */
class AxisRangeInfo implements RangeInfo
{
    private final ChartAxis axis;

    AxisRangeInfo(ChartAxis axis)
    {
        this.axis = axis;
    }

    public double getRangeLowerBound(boolean includeInterval)
    {
        return getRangeBounds(includeInterval).getLowerBound();
    }

    public double getRangeUpperBound(boolean includeInterval)
    {
        return getRangeBounds(includeInterval).getUpperBound();
    }

    public Range getRangeBounds(boolean includeInterval)
    {
        return ChartAxis.getBaseRange(axis);
    }
}
