/*
 * Drags an order's price on the chart using a temporary marker. The constructor finds the axis for
 * the order's price scale, adds a labelled marker there and turns off horizontal panning on the
 * parent tool. Drags over the primary plot move the marker and update its label price. A release
 * over the primary plot sets the order's price, rounded by market rules when they exist. Every
 * release removes the marker and turns panning back on, while reset only removes the marker.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.order.OrderMarker;

import jmarketrules.MarketRules;

import trader.common.chart.ChartOrderLine;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class OrderMarkerTool extends ChartToolBase
{
	private final ChartModel chart;
	private final OrderMarker marker;
	private final ChartOrderLine orderInfo;
	private final ChartMouseTool parentTool;

	public OrderMarkerTool(ChartPlot chance_plot, ChartModel chart, ChartOrderLine orderInfo, ChartMouseTool tool)
	{
		super( chance_plot);
		this.chart = chart;
		this.orderInfo = orderInfo;
		parentTool = tool;
		// indexOf gives -1 when the scale key is not among the chart's price scales, and that -1
		// is passed on to axisPosition.
		int axis_index = chart.getPriceScales().indexOf(orderInfo.getOrder().getScaleKey());
		marker = new OrderMarker(orderInfo.getLabel(), chart.getAxisMapper().axisPosition(axis_index));
		getPlot().addChartMarker(marker);
		parentTool.setAllowHorizontal(false);
	}

	public void reset()
	{
		getPlot().removeChartMarker(marker);
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if (getPlot().getRenderer().isPrimaryPlot( data_plot))
		{
			double newprice = getAxisY(e, dataArea, data_plot);
			MarketRules mr = orderInfo.getOrder().getMarketRules();
			if (mr != null)
				newprice = mr.roundPrice(newprice);
			orderInfo.setPrice(newprice);
		}
		getPlot().removeChartMarker(marker);
		parentTool.setAllowHorizontal(true);
	}

	public Cursor getCursor()
	{
		return ChartCursors.CURSOR_CHART_TRADER;
	}

	@Override
	public boolean isActive()
	{
		return true;
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		AxisMapper axis_mapper = getPlot().getRenderer();
		if (!axis_mapper.isPrimaryPlot( data_plot))
			return;
		axis_mapper = chart.getAxisMapper();
		double mouse_y = axis_mapper.toRangeValue(e.getY(), dataArea, data_plot);
		// mouse_y is the plain range value used to place the marker; boxy is the same pixel read
		// on the order's own price scale.
		double boxy = chart.getAxisMapper().yToPrice(e.getY(), dataArea, data_plot, orderInfo.getOrder().getScaleKey());
		double labelPrice = getAxisY(e, dataArea, data_plot);
		marker.setLabelPrice(labelPrice);
		getPlot().moveMarkerTo(mouse_y, boxy, data_plot, marker);
	}

	private double getAxisY(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		double mouse_y = chart.getAxisMapper().yToPrice(e.getY(), dataArea, data_plot, orderInfo.getOrder().getScaleKey());
		// Divides the scale price by the order line's multiplier; e.g. 500 on the scale with a
		// multiplier of 100 gives 5.
		return mouse_y / orderInfo.getMultiplier();
	}
}
