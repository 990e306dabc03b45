/*
 * A SubplotVisitor that detaches each visited subplot, as a change listener, from the single
 * dataset given at construction.
 */
package com.ib.chart.charting.plot;

import org.jfree.data.general.Dataset;

/**
 * Stops each subplot listening to one dataset.
 */
class DatasetListenerRemover implements SubplotVisitor {
    final AxisMapper owner;
    final Dataset dataset;

    DatasetListenerRemover(AxisMapper owner, Dataset dataset) {
        this.owner = owner;
        this.dataset = dataset;
    }

    public void visit(HmdsPlot subplot) {
        // After this call, that dataset's change events no longer reach this subplot.
        dataset.removeChangeListener(subplot);
    }
}
