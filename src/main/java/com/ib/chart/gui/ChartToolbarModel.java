package com.ib.chart.gui;

/**
 * A bar of a chart's host that shows the chart's settings (its period and bar size, or the bar
 * size and range); the chart panel has it show them again after they changed.
 */
public interface ChartToolbarModel {

    /** Shows the chart's settings again. */
    void refresh();
}
