package com.ib.chart.charting.gui;

/**
 * The time gaps that a chart leaves out of its time axis (the hours with no trading), as the
 * range model converts between the chart's own time and the time of its scroll bar.
 */
public interface ChartTimeGaps
{
    /**
     * @return the time, in milliseconds, that the gaps between the two times take up
     */
    long getGapDuration(long start, long end);

    /**
     * @return the first time the chart shows
     */
    long getStartTime();

    /**
     * @return the time on the chart's axis of a time counted without the gaps
     */
    long toMillisecond(long time);
}
