package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import belvalio.chart.BarReplacementData;

import ji18n.Language;

import jutils.UserDialogs;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * Menu entry of a bar: once the user confirms, it marks the bar removed, or puts a removed bar
 * back. The mark is kept in the chart's settings as the bar's replacement, and a removed bar is
 * drawn in the removed-bar colour.
 */
class ToggleBarRemovedAction extends TradeAction
{
	final ChartContextMenu owner;
	final JFrame frame;
	final HighLowDataItem item;

	ToggleBarRemovedAction(ChartContextMenu owner, String label, IconCatalog icon, JFrame frame, HighLowDataItem item)
	{
		super(label, icon);
		this.owner = owner;
		this.frame = frame;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		boolean remove = !item.isRemoved();
		if (!UserDialogs.confirm(frame, Language.get(remove ? "Remove_bar_confirm" : "Restore_bar_confirm")))
			return;
		ChartModel chart = ChartContextMenu.getChart(owner);
		// A replacement without the removed mark is empty, and setting it deletes the stored one.
		BarReplacementData replacement = new BarReplacementData();
		replacement.setRemoved(remove);
		chart.getSession().setBarReplacement(item.getKey(), replacement);
		item.setRemoved(remove);
		chart.getChartPanel().redraw();
	}
}
