/*
 * Thickness menu item that, when chosen, has the group's chart model set the group's indicator
 * graph to this item's thickness, reaching both through the group's static accessors.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

/** ThicknessMenuItem bound to a IndicatorThicknessGroup */
class IndicatorThicknessItem extends ThicknessMenuItem {
    final IndicatorThicknessGroup group2;

    IndicatorThicknessItem(IndicatorThicknessGroup owner, int currThick, int thickness) {
        super(owner, currThick, thickness);
        this.group2 = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        IndicatorThicknessGroup.getChartPanel(group2).setIndicatorThickness(IndicatorThicknessGroup.getBridge(group2), this.thickness);
    }
}
