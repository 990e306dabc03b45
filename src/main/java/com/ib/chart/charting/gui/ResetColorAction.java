package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import cybezo.settings.AdjustableChartColor;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu action that calls setItemColor on the owner's chart for one item with no colour.
 */
class ResetColorAction extends TradeAction
{
	final ChartContextMenu owner;
	final HighLowDataItem item;

	ResetColorAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, HighLowDataItem item)
	{
		super(tag, icon);
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		// The cast makes the null argument resolve to the AdjustableChartColor overload.
		ChartContextMenu.getChart(owner).setItemColor(item, (AdjustableChartColor)null);
	}
}
