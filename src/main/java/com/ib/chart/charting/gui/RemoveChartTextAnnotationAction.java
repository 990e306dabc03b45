/*
 * A menu action that removes one text annotation from the chart model of its owning context menu
 * when triggered; the chart is looked up only when the action runs, through
 * ChartContextMenu.getChart.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsTextAnnotation;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class RemoveChartTextAnnotationAction extends TradeAction {
    final ChartContextMenu owner;
    final TwsTextAnnotation annotation;

    RemoveChartTextAnnotationAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, TwsTextAnnotation annotation) {
        super(tag, icon);
        this.owner = owner;
        this.annotation = annotation;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ChartContextMenu.getChart(this.owner).removeTextAnnotation(this.annotation);
    }
}
