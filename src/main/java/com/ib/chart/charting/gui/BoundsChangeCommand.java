/*
 * Undoable change of an annotation's bounds. Redo applies the four stored coordinates to the
 * annotation held by the edit tool, and undo restores the corners of the tool's original
 * annotation. Both reload the plot so the change is drawn.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartTask;

class BoundsChangeCommand extends ChartTask {
   BoundsChangeCommand(AnnotationEditTool chart, double x0, double y0, double x1, double y1) {
      owner = chart;
      left = x0;
      top = y0;
      right = x1;
      bottom = y1;
   }

   public boolean redo() {
      AnnotationEditTool.getAnnotation(owner).setBounds(left, top, right, bottom);
      owner.getPlot().reloadAll();
      return true;
   }

   public boolean undo() {
      AnnotationEditTool.getAnnotation(owner).setBounds(AnnotationEditTool.getOriginalAnnotation(owner).getX1(),
            AnnotationEditTool.getOriginalAnnotation(owner).getY1(), AnnotationEditTool.getOriginalAnnotation(owner).getX2(),
            AnnotationEditTool.getOriginalAnnotation(owner).getY2());
      owner.getPlot().reloadAll();
      return true;
   }

   /**
    * Passed to setBounds in the order x0, y0, x1, y1, as given to the constructor.
    */
   final double left;
   final double top;
   final double right;
   final double bottom;
   final AnnotationEditTool owner;

}
