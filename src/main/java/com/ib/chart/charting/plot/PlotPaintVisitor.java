/*
 * A subplot visitor that gives every subplot it visits the same background paint, fixed when the
 * visitor is built.
 */
package com.ib.chart.charting.plot;

import java.awt.Paint;

/**
 * Gives each subplot the plot background paint.
 */
class PlotPaintVisitor implements SubplotVisitor {
    final AxisMapper owner;
    /**
     * Final, so changing the background paint needs a new visitor passed over the subplots again.
     */
    final Paint paint;

    PlotPaintVisitor(AxisMapper owner, Paint paint) {
        this.owner = owner;
        this.paint = paint;
    }

    public void visit(HmdsPlot subplot) {
        subplot.setBackgroundPaint(paint);
    }
}
