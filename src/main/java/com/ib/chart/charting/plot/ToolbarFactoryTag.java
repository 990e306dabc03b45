package com.ib.chart.charting.plot;

/**
 * Moves the domain crosshair of each subplot to the mapper's domain crosshair value while the
 * crosshair is shown. As for the range crosshair, an inverted crosshair moves without a change
 * event.
 */
class ToolbarFactoryTag implements SubplotVisitor {
    final AxisMapper owner;

    ToolbarFactoryTag(AxisMapper owner) {
        this.owner = owner;
    }

    public void visit(HmdsPlot subplot) {
        if (AxisMapper.isCrosshairVisible(owner)) {
            subplot.setDomainCrosshairValue(AxisMapper.getDomainCrosshair(owner), !AxisMapper.isCrosshairInverted(owner));
        }
    }
}
