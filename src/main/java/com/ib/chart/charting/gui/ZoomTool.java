/*
 * Zoom tool that draws a marker while dragging and positions it on release. Each drag passes the
 * pointer pixel to the plot's createMarker, and release passes it to positionMarker; the tool
 * keeps no state of its own, so reset is empty.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ZoomTool extends ChartToolBase
{
	public ZoomTool(ChartPlot chance_plot)
	{
		super(chance_plot);
	}

	public void reset()
	{
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		getPlot().positionMarker(e.getX(), e.getY(), dataArea, data_plot);
	}

	public Cursor getCursor()
	{
		return ChartCursors.CURSOR_ZOOM;
	}

	public void mouseDragged(MouseEvent e, Rectangle2D data_area, HmdsPlot hmds_plot)
	{
		getPlot().createMarker(e.getX(), e.getY(), data_area, hmds_plot);
	}

	@Override
	public MenuTag getTag()
	{
		return Tags.ZOOM;
	}
}
