/*
 * Undoable placement of the move tool's marker: redo adds it to the plot and undo removes it, both
 * with the flag false.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartTask;

class ChartMarkerCommand extends ChartTask {
   ChartMarkerCommand(MarkerMoveTool owner) {
      this.owner = owner;
   }

   public boolean redo() {
      owner.getPlot().addMarkerWithFlag(MarkerMoveTool.getMarker(owner), false);
      return true;
   }

   public boolean undo() {
      owner.getPlot().removeMarkerWithFlag(MarkerMoveTool.getMarker(owner), false);
      return true;
   }

   private final MarkerMoveTool owner;
}
