package com.ib.chart.gui;

import solleza.misc.ChartInfo;

/**
 * A chart as its data owner sees it: the chart is reloaded (its data queried again), refreshed
 * from the data it holds, or reset, and it describes itself for the chart history.
 */
public interface ChartView {
    /**
     * Queries all data of the chart again.
     */
    void reload();

    /**
     * Redraws the chart from the data it holds.
     */
    void refresh();

    /**
     * Drops the chart's data and view state.
     */
    void reset();

    ChartInfo getChartInfo();

    /**
     * The chart's query of the graph ended without data to come (it failed): the chart tells the
     * user what it lacks.
     */
    void onQueryComplete(String graph);
}
