/*
 * Makes each visited subplot's range and domain crosshairs follow the owner's setting. When the
 * crosshairs are hidden, both values move to Double.MAX_VALUE.
 */
package com.ib.chart.charting.plot;

class CrosshairApplier implements SubplotVisitor {
    final AxisMapper owner;

    CrosshairApplier(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        subplot.setRangeCrosshairVisible(AxisMapper.isCrosshairVisible(owner));
        if (!AxisMapper.isCrosshairVisible(owner)) {
            subplot.setRangeCrosshairValue(Double.MAX_VALUE, false);
        }

        subplot.setDomainCrosshairVisible(AxisMapper.isCrosshairVisible(owner));
        if (!AxisMapper.isCrosshairVisible(owner)) {
            subplot.setDomainCrosshairValue(Double.MAX_VALUE, false);
        }
    }
}
