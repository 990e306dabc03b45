package com.ib.chart.charting.axis;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;

/**
 * An axis as a scroll model sees it: the range of the data it shows, its full (padded) range,
 * and a refresh after the visible range was moved.
 */
public interface AxisView
{
    /**
     * @return the range of the data shown on the axis
     */
    RangeInfo getRangeInfo();

    /**
     * @return the whole range the axis can show, padding included
     */
    Range getFullRange();

    /**
     * Redraws the axis and its plot after a change of the visible range.
     */
    void refresh();
}
