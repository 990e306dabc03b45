/*
 * Undoable edit of a marker. The command holds an edited marker: redo copies its state onto the
 * move tool's live marker, and undo copies the tool's pending marker back instead. The constructor
 * normalizes the edited marker first.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.FibonacciLine;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import trader.alert.data.Alert;

import com.ib.chart.charting.ChartTask;

class MarkerEditCommand extends ChartTask {
   MarkerEditCommand(MarkerMoveTool owner, TwsChartMarker marker) {
      this.owner = owner;
      this.marker = marker;
      // A Fibonacci line's value is snapped by the plot's alignValue and its levels are
      // recalculated. An axis marker without an alert has its alert id cleared.
      if (marker instanceof FibonacciLine) {
         FibonacciLine currentMarker = (FibonacciLine) marker;
         currentMarker.setValue(MarkerMoveTool.plotOf(owner).alignValue(currentMarker.getValue()));
         currentMarker.recalculate();
      } else if (marker instanceof TwsAxisMarker) {
         TwsAxisMarker currentMarker = (TwsAxisMarker) marker;
         if (!currentMarker.hasAlert())
            currentMarker.setAlertId((String) null);
      }
   }

   public boolean redo() {
      applyMarker(marker);
      return true;
   }

   public boolean undo() {
      applyMarker(MarkerMoveTool.getPendingMarker(owner));
      return true;
   }

   /**
    * The argument is cast to the live marker's kind, so it must be the same kind. Axis markers
    * take the value, plus the levels for Fibonacci lines or the style otherwise, and a live alert
    * is updated through the marker controller. Chart annotations take the bounds and text
    * annotations take the location. Every path reloads the plot.
    */
   private void applyMarker(TwsChartMarker marker) {
      if (MarkerMoveTool.getMarker(owner).isAxisMarker()) {
         TwsAxisMarker curAxisMarker = (TwsAxisMarker) MarkerMoveTool.getMarker(owner);
         TwsAxisMarker editedMarker = (TwsAxisMarker) marker;
         curAxisMarker.setValue(editedMarker.getValue());
         if (MarkerMoveTool.getMarker(owner) instanceof FibonacciLine) {
            FibonacciLine currentMarker = (FibonacciLine) MarkerMoveTool.getMarker(owner);
            FibonacciLine editMarker = (FibonacciLine) marker;
            currentMarker.setLevels(editMarker.getLevels());
         } else {
            // When the edited marker has an alert but the live one does not, the alert and its id
            // are removed from the edited marker rather than copied.
            if (editedMarker.hasAlert()) {
               if (!curAxisMarker.hasAlert()) {
                  editedMarker.setAlert((Alert) null);
                  editedMarker.setAlertId((String) null);
               }
            }
            curAxisMarker.setStyle(editedMarker.getStyle());
         }
         if (curAxisMarker.hasAlert())
            MarkerMoveTool.plotOf(owner).getMarkerController().updateAlert(curAxisMarker);
         owner.getPlot().reloadAll();
         return;
      }
      if (MarkerMoveTool.getMarker(owner).isChartAnnotation()) {
         TwsChartAnnotation currentMarker = (TwsChartAnnotation) MarkerMoveTool.getMarker(owner);
         TwsChartAnnotation editedMarker = (TwsChartAnnotation) marker;
         currentMarker.setBounds(editedMarker.getX1(), editedMarker.getY1(), editedMarker.getX2(), editedMarker.getY2());
         owner.getPlot().reloadAll();
         return;
      }
      if (MarkerMoveTool.getMarker(owner).isTextAnnotation()) {
         TwsTextAnnotation curAnnMarker = (TwsTextAnnotation) MarkerMoveTool.getMarker(owner);
         TwsTextAnnotation editedMarker = (TwsTextAnnotation) marker;
         curAnnMarker.setLocation(editedMarker.getX(), editedMarker.getY());
      }
      owner.getPlot().reloadAll();
      return;
   }

   private final TwsChartMarker marker;
   final MarkerMoveTool owner;

}
