package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartTask;

/**
 * Undoable task for the owner's marker. Redo adds it to the plot and undo removes it, both with
 * the flag false.
 */
class ChartMarkerCommand extends ChartTask {
   ChartMarkerCommand(MarkerMoveTool chart) {
      this.chart = chart;
   }

   public boolean redo() {
      chart.getPlot().addMarkerWithFlag(MarkerMoveTool.getMarker(chart), false);
      return true;
   }

   public boolean undo() {
      chart.getPlot().removeMarkerWithFlag(MarkerMoveTool.getMarker(chart), false);
      return true;
   }

   private final MarkerMoveTool chart;
}
