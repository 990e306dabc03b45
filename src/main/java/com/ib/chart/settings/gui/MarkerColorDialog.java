package com.ib.chart.settings.gui;

import com.ib.chart.charting.plot.ChartPlot;

import javax.swing.JFrame;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsChartMarker;

/** Updates the color of a marker (trend line, axis marker) in the chart */
public class MarkerColorDialog extends ChartColorDialog {
    // Constants
    private static final String MARKER_KEY = "Marker";
    private static final String TITLE_KEY = "Change_Marker_Color";

    // The plot that holds the marker
    private final ChartPlot plot;

    // The marker being updated
    private final TwsChartMarker marker;

    public MarkerColorDialog(final JFrame parent, final ChartPlot plot, final ChartColorMgr colorMgr, final TwsChartMarker marker) {
        // A marker without its own color is drawn in the manager's marker color, so it starts
        // from that one.
        super(parent, colorMgr, (marker.getColor() == null) ? colorMgr.getChartTrendlineMarkerColor() : marker.getColor(), MARKER_KEY, TITLE_KEY);

        this.plot = plot;
        this.marker = marker;
    }

    /** Applies the change through the plot, which keeps it for undo and redraws */
    @Override
    protected void applyColor() {
        plot.setMarkerColor(marker, color);
    }
}
