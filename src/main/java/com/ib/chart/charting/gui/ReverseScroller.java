package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

/**
 * Scrolls a live chart from its end: while the view follows the data, it shows the span it shows
 * back from the end, so new bars push the view along; otherwise the range the scroll bar selects.
 */
class ReverseScroller implements RangeScroller
{
    private final ChartRangeModel owner;

    ReverseScroller(ChartRangeModel owner)
    {
        this.owner = owner;
    }

    public void scrollTo(long start, long end, boolean autoScroll)
    {
        ChartModel model = ChartRangeModel.getChartModel(owner);
        long viewport = Math.round(model.getLastVisibleTime() - model.getFirstVisibleTime());
        if (autoScroll && viewport > 0 && viewport < end - start) {
            start = end - viewport;
        }
        model.setVisibleRange(start, end);
    }
}
