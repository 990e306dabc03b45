package com.ib.chart.charting.plot;

/**
 * Stops each subplot listening to all of its datasets.
 */
class AllDatasetListenerRemover implements SubplotVisitor {
    final AxisMapper owner;

    AllDatasetListenerRemover(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        AxisMapper.removeDatasetListeners(owner, subplot);
    }
}
