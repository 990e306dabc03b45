/*
 * Context-menu action that, when fired, selects its data item on the chart of the owning menu.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class HighLowItemAction extends TradeAction
{
	final ChartContextMenu owner;
	final HighLowDataItem item;

	HighLowItemAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, HighLowDataItem item)
	{
		super(tag, icon);
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		ChartContextMenu.getChart(owner).selectItem(item);
	}
}
