/*
 * A menu action that, when triggered, removes one axis marker through the axis marker manager of
 * the chart that owns the given context menu; the chart is reached through
 * ChartContextMenu.getChart.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsAxisMarker;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class RemoveAxisMarkerAction extends TradeAction {
    final ChartContextMenu owner;
    final TwsAxisMarker axisMarker;

    RemoveAxisMarkerAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, TwsAxisMarker axisMarker) {
        super(tag, icon);
        this.owner = owner;
        this.axisMarker = axisMarker;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ChartContextMenu.getChart(this.owner).getAxisMarkerManager().removeMarker(this.axisMarker);
    }
}
