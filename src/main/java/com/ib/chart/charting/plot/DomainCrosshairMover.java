package com.ib.chart.charting.plot;

/**
 * Moves the domain crosshair of each subplot to the mapper's domain crosshair value while the
 * crosshair is shown. As for the range crosshair, an inverted crosshair moves without a change
 * event.
 */
class DomainCrosshairMover implements SubplotVisitor {
    final AxisMapper owner;

    DomainCrosshairMover(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        if (AxisMapper.isCrosshairVisible(owner)) {
            subplot.setDomainCrosshairValue(AxisMapper.getDomainCrosshair(owner), !AxisMapper.isCrosshairInverted(owner));
        }
    }
}
