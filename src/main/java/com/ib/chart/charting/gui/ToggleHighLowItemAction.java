package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * Menu action that shows a hidden item or hides a shown one, and redraws the owner's chart.
 */
class ToggleHighLowItemAction extends TradeAction
{
	final ChartContextMenu owner;
	final HighLowDataItem item;

	ToggleHighLowItemAction(ChartContextMenu owner, String label, IconCatalog icon, HighLowDataItem item)
	{
		super(label, icon);
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		item.getStyle().setHidden(!item.isHidden());
		ChartContextMenu.getChart(owner).getChartPanel().redraw();
	}
}
