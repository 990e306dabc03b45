/*
 * Visits each subplot of a combined plot and sets the side for its range axes. The base chart,
 * when it comes first, keeps axis 0 on the left and axis 1 on the right. Every other subplot
 * either shows its axis 0 on both sides or keeps only axis 0, on the side chosen by rightSide.
 */
package com.ib.chart.charting.plot;

import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;

class AxisLayoutApplier implements SubplotVisitor {
    final boolean rightSide;
    final HmdsCombinedPlot owner;
    final boolean primaryFirst;
    final HmdsPlot baseChart;
    final boolean secondaryAxis;

    AxisLayoutApplier(HmdsCombinedPlot owner, boolean primaryFirst, HmdsPlot baseChart, boolean secondaryAxis, boolean rightSide) {
        this.owner = owner;
        this.primaryFirst = primaryFirst;
        this.baseChart = baseChart;
        this.secondaryAxis = secondaryAxis;
        this.rightSide = rightSide;
    }

    public void visit(HmdsPlot subplot) {
        if (primaryFirst && (subplot == baseChart)) {
            subplot.setRangeAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT, false);
            subplot.setRangeAxisLocation(1, AxisLocation.TOP_OR_RIGHT, false);
            return;
        }

        // Read before clearRangeAxes below, which would otherwise drop the axis that is put back
        // at index 0.
        ValueAxis sharedAxis = subplot.getRangeAxis(0);
        if (secondaryAxis) {
            subplot.setRangeAxisLocation(0, AxisLocation.TOP_OR_RIGHT, false);
            subplot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT, false);
            subplot.setRangeAxis(1, sharedAxis, false);
            return;
        }

        subplot.clearRangeAxes();
        subplot.setRangeAxis(0, sharedAxis, false);
        subplot.setRangeAxisLocation(0, rightSide ? AxisLocation.TOP_OR_RIGHT : AxisLocation.BOTTOM_OR_LEFT, false);
    }
}
