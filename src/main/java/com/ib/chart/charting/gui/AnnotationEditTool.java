/*
 * Moves one end of an existing annotation by drag while the anchor end stays fixed. The
 * constructor picks the anchor from the grabbed point and snapshots the annotation with clone. It
 * then detaches the annotation from the plot and shows it as a live marker. Drags on the
 * annotation's own panel rewrite its points and refresh. A release there restores it to the plot
 * and records a BoundsChangeCommand in the chart state; a release elsewhere, or reset, restores
 * the snapshot instead.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;

import jutils.AdjustmentSettings;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

public class AnnotationEditTool extends ChartToolBase
{
	private final Point2D anchorPoint;
	private final TwsChartAnnotation annotation;
	private final TwsChartAnnotation originalAnnotation;

	public AnnotationEditTool(ChartPlot data_panel, TwsChartAnnotation note, Point2D anchorPt)
	{
		super( data_panel);
		annotation = note;
		// The returned point is the fixed start of every setPoints call below, and the cursor
		// becomes the end.
		anchorPoint = note.getAnchorFor(anchorPt);
		// Snapshot taken before detaching, so reset can put back the untouched annotation.
		originalAnnotation = ((TwsChartAnnotation)annotation.clone());
		// While being edited, the annotation is detached from the plot's annotations and shown as
		// a chart marker; removeAnnotation takes that marker away at the end.
		getPlot().detachAnnotation(annotation, false);
		getPlot().addChartMarker(annotation);
	}

	public Cursor getCursor()
	{
		return ChartCursors.CURSOR_HAND;
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if (updateAnnotation(e, dataArea, data_plot))
			getPlot().refresh();
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if (updateAnnotation(e, dataArea, data_plot))
		{
			getPlot().restoreAnnotation(annotation, false);
			// After the move, the start holds the anchor and the end holds the cursor point, so
			// the command receives the final anchor and end.
			double prevX = annotation.getStartX();
			double prevY = annotation.getStartY();
			double newX = annotation.getEndX();
			double newY = annotation.getEndY();
			ChartCommand command = new BoundsChangeCommand(this, prevX, prevY, newX, newY);
			command.execute();
			// The command is executed first and then added to the chart state's command list.
			getPlot().getChartState().addCommand(command);
			removeAnnotation();
		}
		else
			reset();
	}

	public void reset()
	{
		getPlot().restoreAnnotation(originalAnnotation, false);
		removeAnnotation();
	}

	private void removeAnnotation()
	{
		getPlot().removeChartMarker(annotation);
	}

	private boolean updateAnnotation(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		// Only drags over the plot the annotation belongs to move it; a null or different plot
		// returns false and changes nothing.
		if( data_plot != null && AdjustmentSettings.isEqual(annotation.getPlotLabel(), data_plot.getLabel()))
		{
			double newX = pixelToTime(e.getX(), dataArea, data_plot);
			double newY = pixelToPrice(e.getY(), dataArea, data_plot);
			annotation.setPoints(anchorPoint.getX(), anchorPoint.getY(), newX, newY);
			return true;
		}
		return false;
	}

	/**
	 * Package-level static accessors for the live annotation and its snapshot.
	 */
	static TwsChartAnnotation getAnnotation(AnnotationEditTool tool)
	{
		return tool.annotation;
	}

	static TwsChartAnnotation getOriginalAnnotation(AnnotationEditTool tool)
	{
		return tool.originalAnnotation;
	}
}
