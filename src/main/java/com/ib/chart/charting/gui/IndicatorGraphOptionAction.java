package com.ib.chart.charting.gui;

import solleza.freechartbridge.IndicatorGraph;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu entry of an indicator line drawn in a line style of its own: it takes the line back to the
 * plot's default line, and redraws the owner's chart.
 */
class IndicatorGraphOptionAction extends TradeAction {
    final ChartContextMenu owner;
    final IndicatorGraph graph;

    IndicatorGraphOptionAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, IndicatorGraph graph) {
        super(tag, icon);
        this.owner = owner;
        this.graph = graph;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        graph.getSettings().setLineStyle(null);
        ChartContextMenu.getChart(this.owner).getChartPanel().redraw();
    }
}
