package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.GraphKey;

import solleza.indicator.IndicatorFacade;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

// Adds an indicator to the chart.
class AddIndicatorAction extends TradeAction {
   AddIndicatorAction(ChartContextMenu name, MenuTag tag, IconCatalog icon, GraphKey graphKey,
         IndicatorFacade indicator) {
      super(tag, icon);
      owner = name;
      key = graphKey;
      this.indicator = indicator;
   }

   /**
    * Adds another indicator of the clicked graph's kind to the chart panel of the menu that
    * created this action.
    */
   @Override public void actionPerformed(ActionEvent e) {
      ChartContextMenu.getChart(owner).getChartPanel().addIndicator(indicator);
   }

   private final ChartContextMenu owner;
   private final GraphKey key;
   private final IndicatorFacade indicator;
}
