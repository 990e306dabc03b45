package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;

/**
 * The tool manager as the host of the tools it starts. As with ChartMouseController, refresh
 * makes the default tool active again once a tool is done.
 */
class ChartPlotHostAdapter implements ChartPlotHost
{
	final ChartToolManager owner;

	ChartPlotHostAdapter(ChartToolManager owner)
	{
		this.owner = owner;
	}

	public ChartModel getChart()
	{
		return ChartToolManager.getChart(owner);
	}

	public ChartPlot getPlot()
	{
		return ChartToolManager.getPlot(owner);
	}

	public void refresh()
	{
		owner.refreshTool();
	}
}
