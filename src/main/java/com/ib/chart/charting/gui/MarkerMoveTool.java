package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartMarker;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Moves one stored marker of a chart with the mouse. The marker as it was is kept, so the move
 * ends as an undoable edit whose undo puts it back; a reset puts it back at once.
 */
public class MarkerMoveTool extends ChartToolBase
{
	private final ChartModel chart;
	private final TwsChartMarker marker;
	private final TwsChartMarker pendingMarker;
	private boolean moved;

	/**
	 * @param fromMenu true when the move was started from the marker's menu (the pointer then
	 *                 moves the marker without a button held); the move runs the same either way
	 */
	public MarkerMoveTool(ChartModel chart, ChartPlot plot, TwsChartMarker marker, boolean fromMenu)
	{
		super(plot);
		this.chart = chart;
		this.marker = marker;
		// The copy is taken before the marker moves, so that undo and reset can put it back.
		this.pendingMarker = (TwsChartMarker) marker.clone();
	}

	public Cursor getCursor()
	{
		return marker.isTextMarker() ? ChartCursors.CURSOR_TEXT : ChartCursors.CURSOR_HAND;
	}

	public boolean isActive()
	{
		return true;
	}

	public void dragTo(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		if (data_plot == null)
		{
			return;
		}
		getPlot().moveMarker(e.getX(), e.getY(), dataArea, data_plot, marker);
		moved = true;
		getPlot().refresh();
	}

	/**
	 * A release after a drag records the marker's new place as an undoable edit.
	 */
	public void release(MouseEvent e, Rectangle2D dataArea, HmdsPlot data_plot)
	{
		// A click without a drag leaves the marker where it is and records nothing.
		if (!moved)
		{
			return;
		}
		dragTo(e, dataArea, data_plot);
		ChartCommand command = new MarkerEditCommand(this, (TwsChartMarker) marker.clone());
		command.execute();
		getPlot().getChartState().addCommand(command);
		moved = false;
	}

	/**
	 * An unfinished move is dropped: the marker takes its old place again.
	 */
	public void endDrag()
	{
		if (moved)
		{
			new MarkerEditCommand(this, (TwsChartMarker) pendingMarker.clone()).redo();
			moved = false;
		}
	}

	protected ChartPlot getPlot()
	{
		return super.getPlot();
	}

	static TwsChartMarker getMarker(MarkerMoveTool owner)
	{
		return owner.marker;
	}

	static TwsChartMarker getPendingMarker(MarkerMoveTool owner)
	{
		return owner.pendingMarker;
	}

	static ChartModel plotOf(MarkerMoveTool owner)
	{
		return owner.chart;
	}
}
