package com.ib.chart;

import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.AxisMapper;

import cybezo.settings.ChartColorMgr;

/**
 * A chart marker that places itself on the plots of a chart, in place of the drawing that
 * {@link ChartMarkers} gives the standard marker types.
 */
public interface CustomChartMarker {

	/**
	 * Adds the marker's drawing, in the look of the state, to the plots of the mapper.
	 */
	void addToPlot(AxisMapper plotMapper, ChartMarkerState state, ChartColorMgr colorMgr, ChartPainter chartPainter);
}
