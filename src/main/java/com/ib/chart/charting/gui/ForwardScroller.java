package com.ib.chart.charting.gui;

/**
 * Shows the range the scroll bar selects, start to end.
 */
class ForwardScroller implements RangeScroller
{
    private final ChartRangeModel owner;

    ForwardScroller(ChartRangeModel owner)
    {
        this.owner = owner;
    }

    public void scrollTo(long start, long end, boolean autoScroll)
    {
        ChartRangeModel.getChartModel(owner).setVisibleRange(start, end);
    }
}
