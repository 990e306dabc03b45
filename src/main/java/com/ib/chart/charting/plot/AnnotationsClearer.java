/*
 * A SubplotVisitor whose visit acts only on the HmdsPlot handed in, without reading its owner.
 */
package com.ib.chart.charting.plot;

/**
 * Removes the annotations of each subplot.
 */
class AnnotationsClearer implements SubplotVisitor {
    final HmdsCombinedPlot owner;

    AnnotationsClearer(HmdsCombinedPlot owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        subplot.clearAnnotations();
    }
}
