package com.ib.chart.charting.rendering;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;

/**
 * What the high-low renderers read from their chart while drawing: the bar width for the plot
 * area, the tick and line sizes as fractions, and when bars get an outline. It also provides the
 * tooltip generator of the item entities.
 */
public interface HighLowRenderContext extends TooltipProvider {
	/** The width of one bar in pixels, at least 1. */
	int computeItemWidth(Rectangle2D plotArea, ValueAxis xAxis);

	/** The length of the open and close ticks as a fraction of the bar width. */
	double getTickRatio();

	/** The thickness of a flat body as a fraction of the visible price range. */
	double getLineThicknessRatio();

	/** Whether up bars are outlined whatever their width. */
	boolean isOutlineForced();

	/** Whether a bar of the given width in pixels is wide enough for an outline. */
	boolean isWideBar(int barWidth);
}
