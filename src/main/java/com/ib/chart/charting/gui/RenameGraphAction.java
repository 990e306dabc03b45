package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.GraphKey;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

import com.ib.chart.gui.ChartPanel;

// Removes an indicator graph instance from the chart.
class RenameGraphAction extends TradeAction {
   RenameGraphAction(ChartPopupMenu3 name, MenuTag tag, IconCatalog icon, GraphKey graphKey, String graphName) {
      super(tag, icon);
      owner = name;
      key = graphKey;
      this.name = graphName;
   }

   @Override public void actionPerformed(ActionEvent e) {
      ChartPanel chart = ChartPopupMenu3.getChart(owner).getChartPanel();
      // The graph is removed from the chart's settings under its key first, then from the data
      // under its name (which frees its series unless another graph still uses them); the panel
      // is refreshed last.
      ChartPopupMenu3.getChart(owner).getSession().getChartSettings().getGraphs().removeGraph(key);
      ChartPopupMenu3.getChart(owner).getSession().removeGraph(key, name);
      chart.redraw();
   }

   private final ChartPopupMenu3 owner;
   private final GraphKey key;
   private final String name;
}
