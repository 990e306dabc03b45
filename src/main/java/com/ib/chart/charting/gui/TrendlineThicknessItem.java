/*
 * Thickness menu item that, when chosen, passes the group's marker and this item's thickness to
 * the plot's setMarkerIndex, reaching both through the group's static accessors.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

/** ThicknessMenuItem bound to a TrendlineThicknessGroup */
class TrendlineThicknessItem extends ThicknessMenuItem {
    final TrendlineThicknessGroup group3;

    TrendlineThicknessItem(TrendlineThicknessGroup owner, int currThick, int thickness) {
        super(owner, currThick, thickness);
        this.group3 = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        TrendlineThicknessGroup.getPlot(group3).setMarkerIndex(TrendlineThicknessGroup.getMarker(group3), this.thickness);
    }
}
