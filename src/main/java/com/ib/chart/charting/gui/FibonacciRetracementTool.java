/*
 * Draws Fibonacci retracement levels by drag, extending the annotation draw tool, and handles only
 * events on the plot labelled Primary. A press turns off horizontal panning on the parent tool;
 * clearing the lines turns it back on. The first drag adds one line per entry of FIB_LEVELS,
 * running from the press price to the cursor price, and later drags move their end price. On
 * release each line gets a converted price and a per-level color, and the lines are executed and
 * recorded as one undoable FibonacciLinesCommand.
 */
package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.chart.FibonacciLine;

import jutils.AdjustmentSettings;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class FibonacciRetracementTool extends AnnotationDrawTool
{
	/**
	 * Level percentages; LEVEL_COLORS is read with the same index, so both arrays must keep the
	 * same length and order.
	 */
	private static final double[] FIB_LEVELS = { -323.6D, -161.8D, -61.8D, 0.0D, 23.6D, 38.2D, 50.0D, 61.8D, 76.4D, 100.0D, 161.8D, 261.8D, 423.6D };
	private static final Color[] LEVEL_COLORS = { Color.gray, Color.gray, Color.gray, Color.green, Color.red, Color.cyan, Color.orange, Color.cyan, Color.red, Color.green, Color.gray, Color.gray, Color.gray };
	/**
	 * Lines currently on the plot, in FIB_LEVELS order; an empty list means no drag has happened
	 * since the last clear.
	 */
	private final List lines = new ArrayList();
	private final ChartModel chart;
	private final ChartMouseTool parentTool;

	public FibonacciRetracementTool(ChartPlot chance, ChartModel panel, ChartMouseTool tool)
	{
		super(chance);
		chart = panel;
		parentTool = tool;
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if( !isPrimary(data_plot.getLabel()))
			return;
		parentTool.setAllowHorizontal(false);
		super.mousePressed(e, dataArea, data_plot);
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if( !isPrimary(data_plot.getLabel()))
			return;
		super.mouseDragged(e, dataArea, data_plot);
		// The levels follow the raw cursor price, not the snapped point that the base class uses
		// for the annotation.
		double newprice = pixelToPrice(e.getY(), dataArea, data_plot);
		updateLevels(newprice);
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if( !isPrimary(data_plot.getLabel()))
			return;
		super.mouseReleased(e, dataArea, data_plot);
	}

	protected void clearAnnotation()
	{
		super.clearAnnotation();
		// Every line is removed from the plot before the list is emptied, so the next drag creates
		// a fresh set.
		for (Iterator it = lines.iterator(); it.hasNext(); )
			getPlot().removeChartMarker((FibonacciLine)it.next());
		lines.clear();
		parentTool.setAllowHorizontal(true);
	}

	protected void commitAnnotation()
	{
		// Runs from the base release even with no lines, giving an empty command; the base class
		// then clears, removing these same line objects as markers, while transformedLines keeps
		// its own references.
		List transformedLines = new ArrayList();
		for( int i = 0; i < lines.size(); i++)
		{
			FibonacciLine line = (FibonacciLine)lines.get(i);
			line.setPrice(chart.convertPrice(line.getPrice()));
			line.setColor(LEVEL_COLORS[i]);
			transformedLines.add(line);
		}
		ChartCommand command = new FibonacciLinesCommand(this, transformedLines);
		command.execute();
		chart.getUndoManager().addCommand(command);
	}

	private void updateLevels(double newprice)
	{
		if( lines.size() == 0)
			createLines(newprice);
		else
			moveLines(newprice);
	}

	private void createLines(double newprice)
	{
		double[] arr = FIB_LEVELS;
		int k = arr.length;
		for (int i = 0; i < k; i++)
		{
			double level = arr[i];
			FibonacciLine line = new FibonacciLine(startPrice, newprice, level);
			getPlot().addChartMarker(line);
			lines.add(line);
		}
	}

	private void moveLines(double newprice)
	{
		// Indexes lines by the FIB_LEVELS length, which matches because createLines added exactly
		// one line per level.
		for( int i = 0; i < FIB_LEVELS.length; i++)
		{
			FibonacciLine line = (FibonacciLine)lines.get(i);
			line.setEndPrice(newprice);
		}

		getPlot().refresh();
	}

	private boolean isPrimary(String label)
	{
		return AdjustmentSettings.isEqual(label, "Primary");
	}

	public Cursor getCursor()
	{
		return ChartCursors.CURSOR_FIBONACCI;
	}

	public MenuTag getTag()
	{
		return Tags.FIBONACCI_RETRACEMENT;
	}
}
