package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;

import jutils.AdjustmentSettings;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Places a copy of a drawn line, parallel to it, through the point the user presses in the line's
 * plot; the copy is stored as an undoable add. A press in another plot places nothing.
 */
public class ParallelMarkerTool extends ChartToolBase {
	private final TwsChartAnnotation original;

	public ParallelMarkerTool(ChartPlot plot, TwsChartAnnotation original) {
		super(plot);
		this.original = original;
	}

	public Cursor getCursor() {
		return ChartCursors.CURSOR_CROSSHAIR;
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot) {
		if (data_plot == null || !AdjustmentSettings.isEqual(original.getPlotLabel(), data_plot.getLabel())) {
			return;
		}
		double time = pixelToTime(e.getX(), dataArea, data_plot);
		double price = pixelToPrice(e.getY(), dataArea, data_plot);
		getPlot().saveAnnotation(parallelThrough(original, time, price));
	}

	/**
	 * @return a copy of the line moved so that it passes through the point: shifted in value by
	 * the distance of the point from the line at the point's time; a vertical line (both points at
	 * one time) is shifted in time to the point's time
	 */
	public static TwsChartAnnotation parallelThrough(TwsChartAnnotation line, double time, double value) {
		TwsChartAnnotation copy = (TwsChartAnnotation) line.clone();
		double x1 = line.getX1();
		double x2 = line.getX2();
		if (x1 == x2) {
			copy.setPoints(time, line.getY1(), time, line.getY2());
			return copy;
		}
		double lineValue = line.getY1() + (line.getY2() - line.getY1()) * (time - x1) / (x2 - x1);
		double shift = value - lineValue;
		copy.setPoints(x1, line.getY1() + shift, x2, line.getY2() + shift);
		return copy;
	}
}
