/*
 * Do-nothing chart interaction: every mouse handler and reset is empty, isActive always returns
 * false, the cursor is the default one and the tag is NONE.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class NullChartTool implements ChartInteraction
{
	public Cursor getCursor()
	{
		return ChartCursors.CURSOR_DEFAULT;
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot)
	{
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot)
	{
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot)
	{
	}

	public void reset()
	{
	}

	public boolean isActive()
	{
		return false;
	}

	public MenuTag getTag()
	{
		return Tags.NONE;
	}
}
