/*
 * Access to a chart model and its plot, plus a refresh request.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;

interface ChartPlotHost
{
	ChartModel getChart();
	ChartPlot getPlot();
	void refresh();
}
