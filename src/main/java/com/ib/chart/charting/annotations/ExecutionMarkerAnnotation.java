/*
 * Draws one trade execution as a small filled bar on an XY plot. The execution's time and price
 * are mapped to screen pixels through the AxisMapper. The bar is painted in the execution's color
 * and registered as a plot entity, so the tooltip set in the constructor is shown over it.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.execution.ExecutionMarker;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import jutils.AdjustmentSettings;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class ExecutionMarkerAnnotation extends AbstractXYAnnotation
{
	private static final int MARKER_WIDTH = 6;
	private static final int MARKER_HEIGHT = 2;

	private final ChartPainter painter;
	private final ChartColorMgr colors;
	private final AxisMapper mapper;
	private final ExecutionMarker execution;

	public ExecutionMarkerAnnotation( AxisMapper axisMapper, ChartColorMgr colors, ChartPainter painter, ExecutionMarker execution)
	{
		this.painter = painter;
		this.colors = colors;
		this.mapper = axisMapper;
		this.execution = execution;
		setToolTipText( this.execution.getToolTip());
	}

	@Override
	public void draw( Graphics2D g2d, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		double alpha = mapper.toScreenDomain( execution.getTimestamp().getTimeInMillis(), dataArea, plot);
		double beta = mapper.convertRange( execution.getPrice(), dataArea, plot, execution.getScaleType());

		// Integer halves centre the bar: for a point at (100, 50), the 6 by 2 rectangle spans x 97
		// to 103 and y 49 to 51.
		Rectangle2D.Double marker = new Rectangle2D.Double( alpha - ( MARKER_WIDTH / 2), beta - ( MARKER_HEIGHT / 2), MARKER_WIDTH, MARKER_HEIGHT);
		g2d.setPaint( execution.getColor( colors, painter));
		g2d.fill( marker);

		addEntity( info, marker, rendererIndex, getToolTipText(), getURL());

		// The shared OrderMarkersAnnotation.toggle, read before painting, decides whether
		// AdjustmentSettings.flag is flipped once per draw.
		if ( toggle) {
			AdjustmentSettings.flag = !AdjustmentSettings.flag;
		}
	}
}
