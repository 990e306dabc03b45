package com.ib.chart;

import belvalio.chart.TwsGraphSettings;

/**
 * The chart that a toolbar works on, as the toolbar sees it: the graph settings the period and
 * bar size drop downs show and change.
 */
public interface ChartModel {

	/** The settings of the main graph of the chart, or null when the chart has none. */
	TwsGraphSettings getGraphSettings();
}
