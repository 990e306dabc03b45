/*
 * Draws a two-point annotation on a chart plot by mouse drag. A press records the start pixel and
 * the time and price under it. Each drag at least 10 pixels from that start maps the cursor
 * through snapPoint to a time and price. The first such drag creates the annotation and adds it as
 * a chart marker; later drags move its end point. A release over the annotation's own panel saves
 * it through the plot, and in every case the temporary marker is then removed; subclasses hook
 * into clearAnnotation and commitAnnotation.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;

import jutils.AdjustmentSettings;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

public class AnnotationDrawTool extends ChartToolBase {
	/**
	 * Minimum pixel distance from the press point before a drag draws anything, so small mouse
	 * jitter after a click creates no annotation.
	 */
	private static final double HIT_DISTANCE = 10.0;
	/**
	 * Start of the gesture in data coordinates and in pixels; set on press and read by every later
	 * drag and snap.
	 */
	protected double startTime;
	protected double startPrice;
	protected int startPixelX;
	protected int startPixelY;
	/**
	 * The annotation being drawn, or null before the first qualifying drag and after a clear; its
	 * plot label ties it to the panel where it was created.
	 */
	protected TwsChartAnnotation annotation;

	public AnnotationDrawTool(ChartPlot chartpanel) {
		super(chartpanel);
	}

	public Cursor getCursor() {
		return ChartCursors.CURSOR_CROSSHAIR;
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea,
			HmdsPlot data_plot) {
		startPixelX = e.getX();
		startPixelY = e.getY();
		startTime = pixelToTime(startPixelX, dataArea,
				data_plot);
		startPrice = pixelToPrice(startPixelY, dataArea,
				data_plot);
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea,
			HmdsPlot data_plot) {
		// Drags with no plot, or over a panel other than the annotation's own, are ignored.
		if (isDifferentPanel(data_plot))
			return;
		boolean shiftDown = (e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == MouseEvent.SHIFT_DOWN_MASK;
		// Euclidean pixel distance from the press point; e.g. a move of 6 px right and 8 px down
		// is exactly 10 and already draws.
		if (HIT_DISTANCE <= java.awt.geom.Point2D.distance(e.getX(), e.getY(),
				startPixelX, startPixelY)) {
			Point2D snapPoint = snapPoint(data_plot, e.getX(), e.getY(),
					dataArea, shiftDown);
			// A null snap point means the cursor mapped to a zero time or price, and the
			// annotation is left as it was.
			if (snapPoint != null)
				drawAnnotation(snapPoint.getX(), snapPoint.getY(), data_plot);
		}
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea,
			HmdsPlot data_plot) {
		// Commit only when releasing over the annotation's own panel; a release elsewhere or with
		// no plot discards the drawing.
		if (!isDifferentPanel(data_plot))
			commitAnnotation();
		else {
			reset();
			return;
		}
		clearAnnotation();
	}

	public void reset() {
		clearAnnotation();
	}

	protected void drawAnnotation(double newTime, double newPrice,
			HmdsPlot dataPlot) {
		// The first qualifying drag creates the annotation, tagged with this plot's label, and
		// adds it as a marker; later drags only move the end point and refresh.
		if (annotation == null) {
			annotation = new TwsChartAnnotation(dataPlot.getLabel(), startTime, startPrice,
					newTime, newPrice, false);
			getPlot().addChartMarker(annotation);
			return;
		}
		annotation.setPoints(startTime, startPrice, newTime, newPrice);
		getPlot().refresh();
	}

	protected void clearAnnotation() {
		// The null guard makes repeated clears harmless, since a release clears after committing
		// and reset also clears.
		if (annotation == null) {
			return;
		}
		getPlot().removeChartMarker(annotation);
		annotation = null;
	}

	protected void commitAnnotation() {
		if (annotation == null)
			return;
		getPlot().saveAnnotation(annotation);
	}

	/**
	 * A null plot counts as a different panel; with no annotation yet, any non-null plot counts as
	 * the same panel, so the first drag can start one.
	 */
	private boolean isDifferentPanel(HmdsPlot data_plot) {
		boolean isDiff = true;
		if (data_plot != null)
			isDiff = annotation != null
					&& !AdjustmentSettings.isEqual(annotation.getPlotLabel(), data_plot.getLabel());
		return isDiff;
	}

	private Point2D snapPoint(HmdsPlot eventPlot, int x, int y,
			Rectangle2D plotArea, boolean alignShift) {
		double newtime = pixelToTime(x, plotArea,
				eventPlot);
		double newprice = pixelToPrice(y, plotArea,
				eventPlot);
		// A zero time or price from the pixel mapping is treated as no usable point.
		if (newtime == 0 || newprice == 0)
			return null;
		// with shift held, snap to a vertical, horizontal or diagonal line
		if (alignShift) {
			int dx = Math.abs(x - startPixelX);
			int dy = Math.abs(y - startPixelY);
			// Alignment needs movement on both axes; a purely horizontal or vertical move is
			// already aligned and is kept as mapped.
			if (dy != 0 && dx != 0) {
				// A slope of 2 or more keeps the start time (vertical line), 0.5 or less keeps the
				// start price (horizontal line), and anything between snaps to a 45-degree
				// diagonal.
				double slope = Math.abs(dy / (double) dx);
				if (slope >= 2.0F)
					newtime = startTime;
				else if (slope <= 0.5F)
					newprice = startPrice;
				else {
					// The diagonal end lies at the mean of dx and dy along each axis, in the
					// cursor's direction; e.g. start (100,100) and cursor (130,80) give dx 30, dy
					// 20, slope 0.67, offsets 25 and end pixel (125,75), which is then mapped back
					// to time and price.
					int newx = Math.round(startPixelX + Math.signum(x - startPixelX)
							* ((float) (dx + dy)) / 2.0F);
					int newy = Math.round(startPixelY + Math.signum(y - startPixelY)
							* ((float) (dx + dy)) / 2.0F);
					newtime = pixelToTime(newx, plotArea,
							eventPlot);
					newprice = pixelToPrice(newy, plotArea,
							eventPlot);
				}
			}
		}
		return new Point2D.Double(newtime, newprice);
	}

}
