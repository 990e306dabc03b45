package com.ib.chart.charting.axis;

import org.jfree.chart.axis.DateAxis;

import belvalio.chart.SavedRangeStack;

/**
 * The time axis of a chart: one date axis that the chart's plots share. A printed copy of a chart
 * gets a model of its own, so setting the printed range leaves the axis on screen alone.
 */
public class TimeAxisModel
{
    private final DateAxis dateAxis = new DateAxis();
    /** The ranges the axis showed before a zoom or a query, newest on top. */
    private final SavedRangeStack savedRanges = new SavedRangeStack();

    public DateAxis getDateAxis()
    {
        return dateAxis;
    }

    public SavedRangeStack getSavedRanges()
    {
        return savedRanges;
    }

    /**
     * Detaches the axis from the plot it was drawn in, so a destroyed chart's plot is no longer
     * reachable through it.
     */
    public void dispose()
    {
        dateAxis.setPlot(null);
    }
}
