/*
 * A SubplotVisitor whose paint and stroke are fixed at construction and applied alike to every
 * subplot visited.
 */
package com.ib.chart.charting.plot;

import java.awt.Paint;
import java.awt.Stroke;

/**
 * Gives each subplot the crosshair paint and stroke.
 */
class CrosshairStyleVisitor implements SubplotVisitor {
    final AxisMapper owner;
    final Paint paint;
    final Stroke stroke;

    CrosshairStyleVisitor(AxisMapper owner, Paint paint, Stroke stroke) {
        this.owner = owner;
        this.paint = paint;
        this.stroke = stroke;
    }

    public void visit(HmdsPlot subplot) {
        // The styling goes through the mapper's static helper, which also receives the owner.
        AxisMapper.styleCrosshair(owner, subplot, paint, stroke);
    }
}
