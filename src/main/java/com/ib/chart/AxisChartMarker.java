package com.ib.chart;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.axis.AxisView;

import cybezo.settings.ChartColorMgr;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.ui.RectangleEdge;

/**
 * A chart marker that also shows on an axis of the chart, such as the label of a price line.
 */
public interface AxisChartMarker {

	/**
	 * @return the view of the marker on the axis at the edge, or null when it shows on none
	 */
	AxisView createAxisView(AxisSpace dims, RectangleEdge edge, ChartColorMgr colorMgr, ChartPainter ctx);
}
