package com.ib.chart;

import trader.action.MethodAction;

/**
 * The chart that the toolbars of a chart window work on, with the action of the chart button at
 * the end of the time period toolbar.
 */
public interface ChartGraph extends ChartModel {

	/** The action of the chart button of the toolbar. */
	MethodAction getToolbarAction();
}
