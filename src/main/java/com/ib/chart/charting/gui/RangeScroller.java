package com.ib.chart.charting.gui;

/**
 * Moves a chart's visible time range to where its range model's scroll bar stands.
 */
interface RangeScroller
{
    /**
     * @param start      the first time to show
     * @param end        the last time to show
     * @param autoScroll true while the view follows the end of the data
     */
    void scrollTo(long start, long end, boolean autoScroll);
}
