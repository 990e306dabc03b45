/*
 * Drags a marker pair using the inherited MarkerDragTool behaviour. On release, it also asks the
 * plot's marker manager to update the axis marker given at construction.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

class AxisMarkerDragTool extends MarkerDragTool {
    final TwsAxisMarker axisMarker;
    final ChartToolManager chart;

    AxisMarkerDragTool(ChartToolManager owner, com.ib.chart.charting.plot.ChartPlot plot, TwsChartMarker startMarker, TwsChartMarker endMarker, trader.common.tag.MenuTag id, TwsAxisMarker marker) {
        super(plot, startMarker, endMarker, id);
        this.chart = owner;
        this.axisMarker = marker;
    }

    @Override
    public void release(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        super.release(me, db, ssp);
        // This runs after the base release has moved the marker and re-added the start marker, so
        // the manager sees the final position.
        ChartToolManager.getPlot(chart).getMarkerManager().updateAxisMarker(axisMarker);
    }
}
