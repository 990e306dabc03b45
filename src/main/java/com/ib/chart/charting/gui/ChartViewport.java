/*
 * Selection state of a chart view: enable flags, clearing and the selected range.
 */
package com.ib.chart.charting.gui;

public interface ChartViewport
{
	void setState(boolean enabled, boolean autoShow);

	void clear();

	boolean isEnabled();

	boolean isSelected();

	ChartRangeModel getSelection();
}
