/*
 * Drags a scale order's price on the chart. Horizontal panning on the parent tool is turned off at
 * construction and turned back on at release or reset. Each press clears the scale price type. The
 * first drag with an active scale connector picks the type from the event, and it is kept for the
 * rest of the gesture. Every drag has the plot place the order at the pointer, and release
 * attaches the order only if it was modified.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.order.OrderModel;

import jclient.FixOrder;

public class ScalePriceTool extends ChartToolBase
{
	private final OrderModel chartOrder;
	private final ChartMouseTool parentTool;
	private FixOrder.ScaleChartConnector.ScalePriceType scalePriceType;

	public ScalePriceTool(ChartPlot plot, OrderModel order, ChartMouseTool tool)
	{
		super( plot);
		chartOrder = order;
		parentTool = tool;
		parentTool.setAllowHorizontal(false);
	}

	public void reset()
	{
		parentTool.setAllowHorizontal(true);
	}

	@Override
	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		scalePriceType = null;
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if (chartOrder.isModified())
			getPlot().attachOrder(chartOrder);
		parentTool.setAllowHorizontal(true);
	}

	public Cursor getCursor()
	{
		return getScaleCursor();
	}

	@Override
	public boolean isActive()
	{
		return true;
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		// While the connector stays inactive the type remains null, and placeOrder receives null.
		if( scalePriceType == null && chartOrder.getOrder().getScaleConnector().isActive())
			scalePriceType = chartOrder.getScalePriceType(e);
		getPlot().placeOrder(e.getY(), dataArea, data_plot, chartOrder, scalePriceType);
	}

	public static Cursor getScaleCursor()
	{
		return ChartCursors.CURSOR_MODIFY_ORDER;
	}
}
