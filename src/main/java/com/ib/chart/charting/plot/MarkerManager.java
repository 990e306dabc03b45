/*
 * Keeps a chart plot's temporary markers in one list. Every call that adds, moves or removes a
 * marker refreshes the owning ChartPlot, whose redraw calls renderMarkers to paint each entry as
 * TEMPORARY. collectAxisViews builds axis views from the same list for the entries that are axis
 * markers.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.AxisChartMarker;
import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.axis.AxisView;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.ui.RectangleEdge;

/**
 * Holds the temporary chart markers and axis markers of a chart plot.
 */
public class MarkerManager {
    private final ChartPlot chart;
    private final AxisMapper context;
    /**
     * Holds chart markers and axis-marker pairs alike. Duplicates are allowed, and each remove
     * drops only the first match.
     */
    private final List markers = new ArrayList();

    public MarkerManager(ChartPlot chart, AxisMapper context) {
        this.chart = chart;
        this.context = context;
    }

    public void renderMarkers(ChartColorMgr markerColor, ChartPainter ctx) {
        for (Object marker : markers) {
            ChartMarkers.addMarker((TwsChartMarker) marker, ChartMarkerState.TEMPORARY, context, markerColor, ctx);
        }
    }

    public void collectAxisViews(List axisViews, AxisSpace dims, RectangleEdge edge, ChartColorMgr colorMgr, ChartPainter ctx) {
        for (Object marker : markers) {
            AxisChartMarker axis;
            // Only axis markers yield axis views; plain chart markers are skipped, as are null
            // views.
            if (marker instanceof AxisChartMarker) {
                axis = (AxisChartMarker) marker;
            } else {
                continue;
            }

            AxisView axis2 = axis.createAxisView(dims, edge, colorMgr, ctx);
            if (axis2 != null) {
                axisViews.add(axis2);
            }
        }
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(TwsChartMarker marker) {
        markers.add(marker);
        chart.refresh();
    }

    public void placeMarker(double mouseX, double mouseY, HmdsPlot plot, Rectangle2D dataArea, TwsChartMarker marker) {
        double domainValue = context.toDomainValue(mouseX, dataArea, plot);
        double rangeValue = context.toRangeValue(mouseY, dataArea, plot);
        moveMarker(domainValue, rangeValue, plot, marker);
    }

    public void moveMarker(double domainValue, double rangeValue, HmdsPlot plot, TwsChartMarker marker) {
        // A null marker or plot makes this a no-op. The marker is moved in place, not added to the
        // list, and its plot label is reset to this plot.
        if ((marker != null) && (plot != null)) {
            marker.setPosition(domainValue, rangeValue);
            marker.setPlotLabel(plot.getLabel());
            chart.refresh();
        }
    }

    public void removeMarker(TwsChartMarker marker) {
        markers.remove(marker);
        chart.refresh();
    }

    public void placeAxisMarkers(double mouseX, double mouseY, Rectangle2D dataArea, TwsAxisMarker left, TwsAxisMarker right) {
        // Both positions are taken against the primary plot, whatever subplot is under the
        // pointer, and both markers get the same point. Calling again without removeAxisMarkers
        // adds the pair a second time.
        double domainValue = context.toDomainValue(mouseX, dataArea, context.getPrimaryPlot());
        double rangeValue = context.toRangeValue(mouseY, dataArea, context.getPrimaryPlot());
        left.setPosition(domainValue, rangeValue);
        right.setPosition(domainValue, rangeValue);
        markers.add(left);
        markers.add(right);
        chart.refresh();
    }

    /**
     * An axis marker that has been stored on the chart is no longer drawn as a temporary one: it
     * leaves this list, and the chart is redrawn with its stored position.
     */
    public void updateAxisMarker(TwsAxisMarker marker) {
        markers.remove(marker);
        chart.refresh();
    }

    public void removeAxisMarkers(TwsAxisMarker left, TwsAxisMarker right) {
        markers.remove(left);
        markers.remove(right);
        chart.refresh();
    }
}
