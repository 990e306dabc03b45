/*
 * Forwards the resize and move events of a watched component to ChartPanel's static helpers,
 * passing the owner panel and its current target.
 */
package com.ib.chart.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ChartResizeHandler extends ComponentAdapter {
    final ChartPanel owner;

    ChartResizeHandler(ChartPanel a_owner) {
        owner = a_owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // The target is looked up on each event rather than kept, so a change of target is picked
        // up.
        ChartPanel.applyResize(owner, ChartPanel.getTargetOf(owner));
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        ChartPanel.applyMove(owner, ChartPanel.getTargetOf(owner));
    }
}
