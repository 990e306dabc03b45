/*
 * Supplies thickness choices for one trendline marker on a plot. Each item is built with the
 * marker's thickness read at creation, so the matching item is checked. Items reach the plot and
 * marker through the static accessors.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartMarker;

import trader.common.IconKey;

/** Implementation of a ThicknessActionGroup  for trendlines. */
public class TrendlineThicknessGroup extends ThicknessActionGroup {
    private static final IconKey ICON_KEY =IconKey.TRENDLINE_THICKNESS;

    private static final String ACTION_NAME = "Change_Trendline_Thickness";

    private final com.ib.chart.charting.plot.ChartPlot plot;
    private final TwsChartMarker marker;

    public TrendlineThicknessGroup(com.ib.chart.charting.plot.ChartPlot plot, TwsChartMarker m) {
        super( ACTION_NAME, ICON_KEY);
        this.plot = plot;
        this.marker = m;
    }

    @Override
    protected ThicknessMenuItem createItem(int i) {
        // For example, a marker of thickness 3 yields items 1, 2, 3 and 4 with only item 3
        // checked.
        int currThick = marker.getThickness();
        ThicknessMenuItem mi = new TrendlineThicknessItem( this, currThick, i);
        return mi;
    }

    static TwsChartMarker getMarker(TrendlineThicknessGroup group) {
        return group.marker;
    }

    static com.ib.chart.charting.plot.ChartPlot getPlot(TrendlineThicknessGroup group) {
        return group.plot;
    }
}
