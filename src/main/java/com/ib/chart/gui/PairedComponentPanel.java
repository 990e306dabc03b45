/*
 * Transparent one-row panel holding two components side by side.
 */
package com.ib.chart.gui;

import java.awt.Component;
import java.awt.Dimension;

import trader.order.entry.ComponentPanel;

public class PairedComponentPanel extends ComponentPanel {
    public PairedComponentPanel(Component c1, Component c2) {
        this.setOpaque(false);
        this.addRow(c1, c2);
    }

    @Override
    public Dimension getMaximumSize() {
        // With two or more children, the maximum is the preferred width by the taller of the first
        // two children's preferred heights, so the panel does not grow taller than that child.
        if (ChartPanel.bailoutFlag != 0 || this.getComponentCount() <= 1) return super.getMaximumSize();
        Dimension dimension = this.getComponent(0).getPreferredSize();
        Dimension dimension2 = this.getComponent(1).getPreferredSize();
        Dimension dimension3 = super.getPreferredSize();
        return new Dimension(dimension3.width, Math.max(dimension.height, dimension2.height));
    }
}
