package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsAxisMarker;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu entry that edits an editable axis marker: it asks for the marker's new price, as a double
 * click on the marker does.
 */
class AxisMarkerAction extends TradeAction {
    final ChartContextMenu owner;
    final TwsAxisMarker axisMarker;

    AxisMarkerAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, TwsAxisMarker axisMarker) {
        super(tag, icon);
        this.owner = owner;
        this.axisMarker = axisMarker;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ChartContextMenu.getChart(this.owner).getMarkerController().editMarker(this.axisMarker);
    }
}
