package com.ib.chart.charting.plot;

import java.awt.Paint;

/**
 * Gives each subplot the gridline paint, for domain and range gridlines alike.
 */
class GridlinePaintVisitor implements SubplotVisitor {
    final AxisMapper owner;
    final Paint paint;

    GridlinePaintVisitor(AxisMapper owner, Paint paint) {
        this.owner = owner;
        this.paint = paint;
    }

    public void visit(HmdsPlot subplot) {
        AxisMapper.styleGridlines(subplot, paint);
    }
}
