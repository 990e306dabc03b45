/*
 * Context-menu action that opens a bar color dialog for one data item. The frame, color manager
 * and item are fixed at construction; each firing builds a new dialog for the owning menu's chart
 * and shows it.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.BarColorDialog;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import cybezo.settings.ChartColorMgr;

import trader.action.TradeAction;
import trader.common.IconCatalog;

class OpenSettingsAction extends TradeAction
{
	final ChartContextMenu owner;
	final JFrame frame;
	final ChartColorMgr colorMgr;
	final HighLowDataItem item;

	OpenSettingsAction(ChartContextMenu owner, String tag, IconCatalog icon, JFrame frame, ChartColorMgr colorMgr, HighLowDataItem item)
	{
		// Takes a String tag, unlike the other context-menu actions here, which take a MenuTag.
		super(tag, icon);
		this.owner = owner;
		this.frame = frame;
		this.colorMgr = colorMgr;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		BarColorDialog dlg = new BarColorDialog(frame, ChartContextMenu.getChart(owner), colorMgr, item);
		dlg.setVisible(true);
	}
}
