package com.ib.chart.charting.plot;

/**
 * Work done on each subplot of a chart, handed to AxisMapper.acceptVisitor or to the combined
 * plot's visitSubplots.
 */
interface SubplotVisitor {
    void visit(HmdsPlot subplot);
}
