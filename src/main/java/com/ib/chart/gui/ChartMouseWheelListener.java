/*
 * Scrolls a chart panel's range model with the mouse wheel: each event moves the model's value by
 * the wheel direction times a step taken from the panel's toolbar.
 */
package com.ib.chart.gui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BoundedRangeModel;

class ChartMouseWheelListener implements MouseWheelListener {
    final ChartPanel chartArea;

    ChartMouseWheelListener(ChartPanel chartArea2) {
        this.chartArea = chartArea2;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        int n2 = ChartPanel.bailoutFlag;
        int n3 = mouseWheelEvent.getWheelRotation();
        if (n2 == 0) {
            // When the flag is zero, the rotation shrinks to -1, 0 or 1, so a fast spin still
            // moves one step per event.
            n3 = Integer.signum(n3);
        }
        int n4 = mouseWheelEvent.getScrollType();
        if (n2 == 0) {
            // A unit scroll uses the line amount; any other type uses the page amount.
            n4 = n4 == MouseWheelEvent.WHEEL_UNIT_SCROLL ? ChartPanel.toolbarOf(this.chartArea).getScrollStep() : ChartPanel.toolbarOf(this.chartArea).getVisibleLength();
        }
        BoundedRangeModel boundedRangeModel = ChartPanel.toolbarOf(this.chartArea).getRangeSource();
        // Example: rotation 3 becomes 1 and, with a scroll step of 10, the value grows by 10.
        boundedRangeModel.setValue(boundedRangeModel.getValue() + n3 * n4);
    }
}
