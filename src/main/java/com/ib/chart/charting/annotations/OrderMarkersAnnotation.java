/*
 * Paints a row of order price labels at the right edge of the plot. Each label is placed at the
 * screen y of its price. Unless its position is fixed, a label moves the x position for the next
 * label left past its own painted bounds, so the labels line up from right to left. Each painted
 * rectangle is scaled by the order model's scaler and stored back on its label.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.order.OrderPriceLabel;
import com.ib.chart.order.OrderModel;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class OrderMarkersAnnotation extends AbstractXYAnnotation
{
	private static final int PADDING = 2;

	private final OrderModel orderModel;
	private final List orders;
	private final OrderPriceLabel marker;
	private final AxisMapper mapper;
	private final ChartPainter painter;
	private final ChartColorMgr colors;
	private final Font font;

	public Font getFont()
	{
		return font;
	}

	public OrderPriceLabel getMarker()
	{
		return marker;
	}

	public ChartPainter getPainter()
	{
		return painter;
	}

	public ChartColorMgr getColors()
	{
		return colors;
	}

	public OrderMarkersAnnotation( OrderModel orderModel, List orders, OrderPriceLabel marker, AxisMapper mapper, ChartColorMgr colors, ChartPainter painter, Font font)
	{
		this.orderModel = orderModel;
		this.orders = orders;
		this.marker = marker;
		this.mapper = mapper;
		this.painter = painter;
		this.colors = colors;
		this.font = font;
	}

	@Override
	public void draw( Graphics2D g2d, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		// Labels start 10 pixels left of the screen x of the domain axis upper bound.
		int pixelX = (int) mapper.toScreenDomain( plot.getDomainAxis().getUpperBound(), dataArea, plot) - 10;

		for ( OrderPriceLabel m : ( List<OrderPriceLabel>) orders) {
			int pixelY = m.isVisible() ? 1 : 0;
			if ( toggle || pixelY != 0) {
				if ( !toggle) pixelY = (int) mapper.convertRange( m.getPrice( orderModel), dataArea, plot, orderModel.getSettings().getScaleType());

				Rectangle2D r = m.paint( this, g2d, pixelX, pixelY);
				
				if ( !toggle) {
					// E.g. a label painted from x 450 to 490 sets the next pixelX to 448, which is
					// two pixels of padding further left.
					if ( !m.isFixedPosition()) pixelX = (int) r.getMinX() - PADDING;
				}
				m.setBounds( orderModel.getScaler().scale( r));
			}
			// When toggle is set, only the first label is handled, at y 1 or 0 taken from its
			// visibility rather than its price.
			if ( toggle) break;
		}
	}

	/**
	 * Static and public, so one value is shared by every annotation. TextAnnotationMarker flips
	 * it, and the drawing code of the annotation classes reads it.
	 */
	public static boolean toggle = false;

}
