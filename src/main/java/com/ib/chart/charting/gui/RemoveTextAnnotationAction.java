/*
 * Context-menu action that, when triggered, removes from the plot the text annotation it was built
 * with; the plot and the annotation are fixed at construction.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsTextAnnotation;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

import com.ib.chart.charting.plot.ChartPlot;

// Removes a text annotation from the plot.
class RemoveTextAnnotationAction extends TradeAction {
   RemoveTextAnnotationAction(ChartContextMenu name, MenuTag tag, IconCatalog icon, ChartPlot plot,
         TwsTextAnnotation annotation) {
      super(tag, icon);
      owner = name;
      this.plot = plot;
      this.annotation = annotation;
   }

   /**
    * Works only on the stored plot and annotation; the event's own details are not used.
    */
   @Override public void actionPerformed(ActionEvent e) {
      plot.removeMarker(annotation);
   }

   private final ChartContextMenu owner;
   private final ChartPlot plot;
   private final TwsTextAnnotation annotation;
}
