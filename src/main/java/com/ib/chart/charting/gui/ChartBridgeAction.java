/*
 * Context-menu action that, when fired, calls setBridgeColor with its bridge series and a null
 * color on the chart of the owning menu.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import solleza.freechartbridge.BridgeSeries;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class ChartBridgeAction extends TradeAction
{
	final ChartContextMenu owner;
	final BridgeSeries chartBridge;

	ChartBridgeAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, BridgeSeries chartBridge)
	{
		super(tag, icon);
		this.owner = owner;
		this.chartBridge = chartBridge;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		ChartContextMenu.getChart(owner).setBridgeColor(chartBridge, null);
	}
}
