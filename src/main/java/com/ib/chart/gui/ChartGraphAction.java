package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import belvalio.chart.GraphKey;

import trader.action.ToolbarAction;

/**
 * Base class for actions on a graph of a chart.
 */
abstract class ChartGraphAction extends ToolbarAction {
    protected final ChartWindow chart;
    protected final GraphKey graphKey;

    public ChartGraphAction(ChartWindow chart, GraphKey graphKey) {
        // The action's display name is the graph key's name, so graphKey must not be null.
        super(graphKey.getName());
        this.chart = chart;
        this.graphKey = graphKey;
    }
}
