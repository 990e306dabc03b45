package com.ib.chart.charting.axis;

/**
 * Gives the axis that a scroll model moves; the axis may be replaced while the model lives, so it
 * is asked for on every use.
 */
public interface AxisHolder
{
    AxisView getAxisView();
}
