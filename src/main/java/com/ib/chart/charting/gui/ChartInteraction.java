/*
 * Contract for a chart mouse tool: its cursor, press, drag and release handlers that receive the
 * plot area and the plot under the mouse, a reset, an active flag and a menu tag.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;

interface ChartInteraction
{
	Cursor getCursor();
	void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot);
	void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot);
	void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot);
	void reset();
	boolean isActive();
	MenuTag getTag();
}
