package com.ib.chart.charting.plot;

/**
 * Removes the range markers of each subplot.
 */
class RangeMarkersClearer implements SubplotVisitor {
    final HmdsCombinedPlot owner;

    RangeMarkersClearer(HmdsCombinedPlot owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        subplot.clearRangeMarkers();
    }
}
