package com.ib.chart.charting.plot;

/**
 * Stops each subplot listening to all of its datasets.
 */
class ExDividendAnnotation implements SubplotVisitor {
    final AxisMapper owner;

    ExDividendAnnotation(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        AxisMapper.removeDatasetListeners(owner, subplot);
    }
}
