/*
 * Context-menu action that toggles a data item's key on the chart of the owning menu. It acts only
 * when FeatureMessageDialog.checkAccess, given the frame and the chart series help topic, returns
 * true; otherwise it does nothing.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import feature.selector.SelectorFeature;
import feature.selector.menu.FeatureMessageDialog;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class ToggleFeatureAction extends TradeAction
{
	final ChartContextMenu owner;
	final JFrame frame;
	final HighLowDataItem item;

	ToggleFeatureAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, JFrame frame, HighLowDataItem item)
	{
		super(tag, icon);
		this.owner = owner;
		this.frame = frame;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		if( FeatureMessageDialog.checkAccess(frame, SelectorFeature.CHART_SERIES.getHelpTopic()))
			ChartContextMenu.getChart(owner).toggleItem(item.getKey());
	}
}
