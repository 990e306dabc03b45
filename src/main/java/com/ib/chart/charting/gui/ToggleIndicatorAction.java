package com.ib.chart.charting.gui;

import solleza.freechartbridge.IndicatorGraph;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * Menu action that shows a hidden indicator line or hides a shown one, and redraws the owner's
 * chart.
 */
class ToggleIndicatorAction extends TradeAction
{
	final ChartContextMenu owner;
	final IndicatorGraph graph;

	ToggleIndicatorAction(ChartContextMenu owner, String label, IconCatalog icon, IndicatorGraph graph)
	{
		super(label, icon);
		this.owner = owner;
		this.graph = graph;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		graph.getSettings().setHidden(!graph.getSettings().isHidden());
		ChartContextMenu.getChart(owner).getChartPanel().redraw();
	}
}
