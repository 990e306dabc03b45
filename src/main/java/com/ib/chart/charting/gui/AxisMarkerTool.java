package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Line tool: a temporary axis marker follows the pointer over the plots, and each click stores a
 * copy of it at the clicked position, as an undoable add. A drag still pans the chart.
 */
class AxisMarkerTool extends ChartMouseTool {
    private final TwsAxisMarker marker;
    private boolean shown;

    AxisMarkerTool(ChartPlot plot, ChartModel chart, TwsAxisMarker marker) {
        super(plot, chart);
        this.marker = marker;
    }

    /** Every move of the mouse (TradingChartPanel hands each one on as mouseDragged). */
    @Override
    public void mouseDragged(MouseEvent event, Rectangle2D area) {
        super.mouseDragged(event, area);
        HmdsPlot item = findItemAt(event);
        // Away from every plot the temporary marker stays where it was.
        if (item == null) {
            return;
        }
        if (!shown) {
            getPlot().addChartMarker(marker);
            shown = true;
        }
        getPlot().moveMarker(event.getX(), event.getY(), area, item, marker);
        getPlot().refresh();
    }

    @Override
    public void mouseClicked(MouseEvent event, Rectangle2D area) {
        HmdsPlot item = findItemAt(event);
        if (item == null) {
            return;
        }
        // A copy is stored, so the temporary marker keeps following the pointer for the next line.
        getPlot().placeMarker(event.getX(), event.getY(), area, item, (TwsAxisMarker) marker.clone());
    }

    @Override
    public void reset() {
        if (shown) {
            getPlot().removeChartMarker(marker);
            shown = false;
        }
        super.reset();
    }

    @Override
    public Cursor getCursor() {
        return ChartCursors.CURSOR_CROSSHAIR;
    }

    @Override
    public MenuTag getTag() {
        return marker.getDirection() == TwsMarkerDirection.HORIZONTAL ? Tags.HORIZONTAL_MARKER : Tags.VERTICAL_MARKER;
    }
}
