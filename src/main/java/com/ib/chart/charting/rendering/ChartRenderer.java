package com.ib.chart.charting.rendering;

import java.awt.LayoutManager;
import java.text.DateFormat;

import com.ib.chart.charting.tooltip.TooltipGenerator;

/**
 * The panel that shows a chart, as the chart's range model, axes and tooltips see it.
 */
public interface ChartRenderer {

	/**
	 * Redraws the chart from the data it holds.
	 */
	void refresh();

	/**
	 * @return the format the chart shows times in, in the chart's display time zone
	 */
	DateFormat getDisplayDateFormat();

	/**
	 * @return the layout of the panel; null until it has one
	 */
	LayoutManager getLayout();

	/**
	 * @return false while the panel waits to be laid out
	 */
	boolean isValid();

	/**
	 * @return the generator of the chart's item tooltips; null while the chart has none
	 */
	TooltipGenerator getTooltipGenerator();

	/**
	 * @return true when bar borders take the chart's own colour, so up bars are outlined in it
	 */
	boolean isOpen();
}
