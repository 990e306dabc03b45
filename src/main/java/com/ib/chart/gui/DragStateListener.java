/*
 * Tracks drags on a chart panel: a mouse press marks the panel as dragging, and a release hands
 * off to ChartPanel.endDrag.
 */
package com.ib.chart.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DragStateListener extends MouseAdapter {
    final ChartPanel owner;

    DragStateListener(ChartPanel a_owner) {
        owner = a_owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        ChartPanel.setDragging(owner, true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ChartPanel.endDrag(owner);
    }
}
