package com.ib.chart.charting.plot;

/**
 * Removes the domain markers of each subplot.
 */
class DomainMarkersClearer implements SubplotVisitor {
    final HmdsCombinedPlot owner;

    DomainMarkersClearer(HmdsCombinedPlot owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        subplot.clearDomainMarkers();
    }
}
