/*
 * Draws a multi-line text annotation inside a padded box on an XY plot. Each draw first lays the
 * text out from the annotation's data anchor, measuring every line with the annotation's font. It
 * then paints background, border and text in that order, so the text sits on top. Layout fills the
 * bounds, origin, lineBounds and margin fields that the paint methods read, and it writes the
 * box's top-right corner back to the annotation as its anchor in data values.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.AxisMapper;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsTextAnnotation;

import jutils.AdjustmentSettings;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class TextAnnotationMarker extends AbstractXYAnnotation
{
	private static final int PADDING = 2;

	private final TwsTextAnnotation annotation;

	private final ChartPainter painter;
	private final ChartColorMgr colors;
	private final AxisMapper mapper;

	private final Rectangle2D bounds = new Rectangle2D.Double();
	private final ChartMarkerState state;
	private final Point2D origin = new Point2D.Double();
	private final String[] lines;
	private final Rectangle2D[] lineBounds;
	private double margin;

	public TextAnnotationMarker( TwsTextAnnotation annotation, ChartColorMgr colors, ChartPainter painter, AxisMapper axisMapper, ChartMarkerState markerState)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		this.annotation = annotation;

		this.painter = painter;
		this.colors = colors;
		this.mapper = axisMapper;
		this.state = markerState;
		// split drops trailing empty strings, so text that ends in a newline adds no blank line.
		this.lines = this.annotation.getText().split( "\n");
		this.lineBounds = new Rectangle2D[lines.length];

		// When AdjustmentSettings.flag is set, building a marker inverts the shared toggle.
		if ( AdjustmentSettings.flag) {
			OrderMarkersAnnotation.toggle = !toggle;
		}
	}

	@Override
	public void draw( Graphics2D g2d, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info)
	{
		// Layout must run first, because the paint methods depend on the lineBounds, bounds and
		// origin it computes.
		layoutText( g2d, plot, dataArea);

		paintBackground( g2d);
		paintBorder( g2d);
		paintText( g2d);
	}

	private void layoutText( Graphics2D g2d, XYPlot plot, Rectangle2D dataArea)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		double maxWidth = 0;
		double maxHeight = 0;

		double alpha = mapper.toScreenDomain( annotation.getDomainValue(), dataArea, plot);
		double beta = mapper.toScreenRange( annotation.getRangeValue(), dataArea, plot);

		g2d.setFont( annotation.getFont());

		FontMetrics metrics = g2d.getFontMetrics();

		for ( int i = 0; i < lines.length; i++) {
			lineBounds[i] = metrics.getStringBounds( lines[i], g2d);
			maxHeight += lineBounds[i].getHeight();
			if ( toggle) break;
			if ( lineBounds[i].getWidth() > maxWidth) {
				maxWidth = lineBounds[i].getWidth();
			}
		}
		// The margin keeps the border stroke outside the text: padding 2 plus half the line width
		// rounded up, e.g. a line width of 3 gives 2 + 2 = 4.
		margin = PADDING + Math.ceil( annotation.getLineWidth() / 2.0);
		// The mapped point is the bottom-left corner of the text area. The box grows upward by the
		// summed line heights and extends one margin beyond the text on every side.
		bounds.setRect( alpha - margin, beta - maxHeight - margin, maxWidth + 2 * margin, maxHeight + 2 * margin);

		// The origin sits one max descent above the top of the text, because paintText adds each
		// line's height before drawing that line at its baseline.
		origin.setLocation( alpha, beta - maxHeight - metrics.getMaxDescent());
		alpha = mapper.toDomainValue( bounds.getMaxX(), dataArea, plot);

		beta = mapper.toRangeValue( bounds.getMinY(), dataArea, plot);
		// The stored anchor is the box's top-right corner, converted back to domain and range
		// values.
		annotation.setAnchor( new Point2D.Double( alpha, beta));
	}

	private void paintText( Graphics2D g2d)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		if ( !toggle) {
			// Temporary markers skip both the text and the background.
			if ( state == ChartMarkerState.TEMPORARY) return;

			g2d.setPaint( state.color( annotation, colors, painter));
		}
		int x = (int) origin.getX();
		double y = origin.getY();

		for ( int i = 0; i < lines.length; i++) {
			y += lineBounds[i].getHeight();
			g2d.drawString( lines[i], x, (int) y);
			if ( toggle) break;
		}
	}

	private void paintBackground( Graphics2D g2d)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		if ( !toggle) {
			if ( state == ChartMarkerState.TEMPORARY) return;
		}

		if ( annotation.getBackground() != null) {
			g2d.setPaint( state.color( annotation.getBackground(), colors, painter));
			g2d.fill( bounds);
		}
	}

	private void paintBorder( Graphics2D g2d)
	{
		boolean toggle = OrderMarkersAnnotation.toggle;

		if ( !toggle) {
			if ( annotation.isBorderVisible()) {
				g2d.setStroke( state.stroke( annotation));
				g2d.setPaint( state.color( annotation.getBorderColor(), colors, painter));
				g2d.draw( bounds);
				return;
			}
		}
		// If there is no visible border, or if toggle is set, only a temporary marker gets its
		// outline drawn here, so a temporary marker shows as an outline alone.
		if ( state != ChartMarkerState.TEMPORARY) return;

		g2d.setStroke( state.stroke( annotation));
		g2d.setPaint( state.color( annotation.getBorderColor(), colors, painter));
		g2d.draw( bounds);
	}
}
