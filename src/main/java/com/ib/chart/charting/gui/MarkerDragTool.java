package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

/** Handles mouse drag moves of chart markers. Freehand trendlines are not supported. */
public  class MarkerDragTool extends ChartToolBase {
    private final TwsChartMarker endMarker;
    private final TwsChartMarker startMarker;
    private final trader.common.tag.MenuTag tag;
    private final Cursor cursor;

    /** Drags a single marker directly. */
    public MarkerDragTool(com.ib.chart.charting.plot.ChartPlot cp, TwsChartMarker tcm, trader.common.tag.MenuTag id){
        // The same marker serves as both start and end, so the plot moves it directly during the
        // drag.
        this(cp, tcm, tcm, id);
    }

    public MarkerDragTool(com.ib.chart.charting.plot.ChartPlot cp, TwsChartMarker startMarker, TwsChartMarker endMarker, trader.common.tag.MenuTag tag){
        super(cp);

        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.tag = tag;

        // Checked before the cursor is chosen, so an annotation never yields a tool.
        if (startMarker instanceof TwsChartAnnotation) {
            throw new IllegalArgumentException("Should not be used for freehand trendlines, move() is not implemented.");
        }

        this.cursor = (startMarker.isTextMarker()) ? ChartCursors.CURSOR_TEXT : ChartCursors.CURSOR_CROSSHAIR;
    }

    public Cursor getCursor() { return (cursor); }

    public void endDrag() {
        refresh();
    }

    public void release(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        moveMarker(me, db, ssp);
        // On release the start marker is added to the plot first, then the end marker is removed.
        getPlot().addMarker(startMarker);
        refresh();
    }

    public void dragTo(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        moveMarker(me, db, ssp);
        getPlot().refresh();
    }

    @Override
    public trader.common.tag.MenuTag getTag() {
        return (this.tag);
    }

    //## Helpers

    private void refresh() {
        getPlot().removeChartMarker(endMarker);
    }

    private void moveMarker(MouseEvent me, Rectangle2D db, com.ib.chart.charting.plot.HmdsPlot ssp) {
        int xcoord = me.getX();
        int ycoord = me.getY();
        getPlot().moveMarker(xcoord, ycoord, db, ssp, endMarker);
        // When start and end are the same marker, the plot call above has already moved it; a
        // second move happens only for distinct markers or when ChartMouseTool.flowFlag is
        // nonzero.
        if (startMarker != endMarker || ChartMouseTool.flowFlag != 0) {
            startMarker.moveTo(pixelToTime(xcoord, db, ssp), pixelToPrice(ycoord, db, ssp));
        }
    }
}
