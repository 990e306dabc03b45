package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import solleza.data.HighLowDataItem;

import ji18n.Language;

import jutils.UserDialogs;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Removes the bar the user presses on, once the user confirms, as the bar's own menu entry does;
 * a press beside the bars, or on a bar already removed, does nothing.
 */
public class RemoveBarTool extends ChartToolBase {
	private final ChartModel chart;

	public RemoveBarTool(ChartPlot plot, ChartModel chart) {
		super(plot);
		this.chart = chart;
	}

	public Cursor getCursor() {
		return ChartCursors.CURSOR_CROSSHAIR;
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot) {
		HighLowDataItem item = chart.findHighLowItem(e.getX(), e.getY(), dataArea, data_plot);
		if (item != null && !item.isRemoved() && UserDialogs.confirm(chart.getFrame(), Language.get("Remove_bar_confirm"))) {
			chart.removeBar(item);
		}
	}
}
