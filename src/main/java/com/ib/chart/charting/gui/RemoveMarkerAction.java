package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartMarker;

import com.ib.chart.charting.plot.ChartPlot;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Removes the given marker from the plot captured when the action was built, not from one looked
 * up when it runs.
 */
class RemoveMarkerAction extends TradeAction
{
	final ChartContextMenu owner;
	final ChartPlot plot;
	final TwsChartMarker marker;

	RemoveMarkerAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, ChartPlot plot, TwsChartMarker marker)
	{
		super(tag, icon);
		this.owner = owner;
		this.plot = plot;
		this.marker = marker;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		plot.removeMarker(marker);
	}
}
