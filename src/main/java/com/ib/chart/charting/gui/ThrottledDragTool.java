/*
 * Chart mouse tool that tracks the chart position under a press, at most once per throttle window.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ThrottledDragTool extends ChartMouseTool
{
	private static final int THROTTLE_MS = 1000;
	private long lastUpdateMillis;

	public ThrottledDragTool(ChartPlot chartpanel, ChartModel chart)
	{
		super(chartpanel, chart);
	}

	@Override
	public Cursor getCursor()
	{
		return getChart().getConfig().useTimeSalesCursor() ? ChartCursors.CURSOR_TIME_SALES : ChartCursors.CURSOR_DEFAULT;
	}

	@Override
	public void mousePressed(MouseEvent e, java.awt.geom.Rectangle2D dataArea)
	{
		long now = System.currentTimeMillis();
		// Tracks only once the deadline set by the previous press has passed; e.g. a tracked press
		// at t sets the deadline to t+1000, so a press at t+400 is skipped.
		if( lastUpdateMillis < now)
		{
			int x = e.getX();
			getChart().trackPosition(x, dataArea, findItemAt(e));
		}
		// The deadline moves forward on every press, tracked or not, so presses less than 1000 ms
		// apart keep suppressing tracking.
		lastUpdateMillis = (now + THROTTLE_MS);
	}

	@Override
	public MenuTag getTag()
	{
		return Tags.THROTTLED_DRAG;
	}
}
