/*
 * Zooms the time axis by dragging. A press records the x pixel and places two vertical axis
 * markers, each drag moves the end marker, and release removes both markers and zooms the chart
 * between the pressed and released x positions. The tool shares the zoom mouse tool's state: it
 * turns vertical movement off for the drag and turns horizontal movement off once, at
 * construction.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

/** Time axis zooming tool. */
public  class AxisZoomTool extends ChartToolBase {
    private final com.ib.chart.charting.ChartModel chart;
    private final ChartMouseTool zoomState;
    private final TwsAxisMarker startMarker = new TwsAxisMarker( null, 0, TwsMarkerDirection.VERTICAL);
    private final TwsAxisMarker endMarker = new TwsAxisMarker( null, 0, TwsMarkerDirection.VERTICAL);
    private double startX;

    public AxisZoomTool(com.ib.chart.charting.plot.ChartPlot cp, com.ib.chart.charting.ChartModel chart, ChartMouseTool zoomState) {
        super(cp);
        this.chart = chart;
        this.zoomState = zoomState;
        startMarker.setStyle(this.chart.getSettings().getAxisMarkerStyle());
        endMarker.setStyle(this.chart.getSettings().getAxisMarkerStyle());
        // Only this line touches horizontal movement, and this class never turns it back on.
        this.zoomState.setAllowHorizontal(false);
    }

    public void endDrag() {
        getPlot().removeAxisMarkers(startMarker, endMarker);
        zoomState.setAllowVertical(true);
    }

    public void release(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        // Markers are cleared and vertical movement is restored before zooming, the same cleanup
        // endDrag performs.
        getPlot().removeAxisMarkers(startMarker, endMarker);
        zoomState.setAllowVertical(true);
        double xcoord = startX;
        int endX = me.getX();
        // For example, a press at x=120 and a release at x=340 pass 120.0 and 340, with the data
        // bounds, to zoomTo.
        chart.zoomTo(xcoord, endX, db);
    }

    public Cursor getCursor() { return ( ChartCursors.CURSOR_ZOOM); }

    public void dragTo(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        // Only the end marker follows the mouse; the start marker stays where the press placed it.
        getPlot().moveMarker(me.getX(), me.getY(), db, ssp, endMarker);
    }

    public void mousePressed(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        int xcoord     = me.getX();
        int ycoord     = me.getY();
        // The press pixel is kept here because release reads the zoom start from this field, not
        // from the start marker.
        this.startX    = xcoord;
        // Vertical movement stays off from the press until release or endDrag turns it back on.
        zoomState.setAllowVertical(false);
        getPlot().placeAxisMarkers(xcoord, ycoord, db, startMarker, endMarker);
    }

    @Override
    public trader.common.tag.MenuTag getTag() { return (trader.common.tag.Tags.AXIS_ZOOM); }
}
