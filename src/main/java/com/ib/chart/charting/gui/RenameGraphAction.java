package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

import com.ib.chart.gui.ChartPanel;

// Renames a graph instance: the graph keeps its id and takes the name its indicator shows now.
class RenameGraphAction extends TradeAction {
   RenameGraphAction(ChartContextMenu name, MenuTag tag, IconCatalog icon, GraphKey graphKey, String graphName) {
      super(tag, icon);
      owner = name;
      key = graphKey;
      this.name = graphName;
   }

   @Override public void actionPerformed(ActionEvent e) {
      ChartPanel chart = ChartContextMenu.getChart(owner).getChartPanel();
      // The graph is taken out of the chart's settings under its key before the rename: keys are
      // equal by id, so putting it back under the renamed key (same id, new name) would otherwise
      // keep the old key. The panel is refreshed last.
      TwsGraphSettingsMap graphs = ChartContextMenu.getChart(owner).getSession().getChartSettings().getGraphs();
      TwsGraphSettings graph = graphs.removeGraph(key);
      if (graph != null) {
         graphs.putGraph(new GraphKey(key.getId(), name), graph);
      }
      chart.redraw();
   }

   private final ChartContextMenu owner;
   private final GraphKey key;
   private final String name;
}
