/*
 * Undoable addition of a group of Fibonacci lines: redo adds each line to the tool's plot and undo
 * removes each one, both with the flag false.
 */
package com.ib.chart.charting.gui;

import java.util.Iterator;
import java.util.List;

import belvalio.chart.FibonacciLine;

import com.ib.chart.charting.ChartTask;

class FibonacciLinesCommand extends ChartTask {
   /**
    * The raw list is kept as given; an element that is not a FibonacciLine fails with a
    * ClassCastException in redo or undo.
    */
   FibonacciLinesCommand(FibonacciRetracementTool chart, List lines) {
      owner = chart;
      this.lines = lines;
   }

   public boolean redo() {
      for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
         FibonacciLine line = (FibonacciLine) iterator.next();
         owner.getPlot().addMarkerWithFlag(line, false);
      }
      return true;
   }

   public boolean undo() {
      for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
         FibonacciLine line = (FibonacciLine) iterator.next();
         owner.getPlot().removeMarkerWithFlag(line, false);
      }
      return true;
   }

   final List lines;
   final FibonacciRetracementTool owner;

}
