package com.ib.chart.charting.plot;

/**
 * Pushes the mapper's notify flag to each subplot, so a subplot sends change events only while
 * the flag is on.
 */
class NotifyFlagVisitor implements SubplotVisitor {
    final AxisMapper owner;

    NotifyFlagVisitor(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        subplot.setNotify(AxisMapper.isNotifyEnabled(owner));
    }
}
