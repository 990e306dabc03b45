/*
 * Context-menu action that starts editing a text annotation. It keeps the mouse event and plot
 * area from when the menu was built and passes them, with the annotation, to the controller's
 * beginMarkerEdit. That call makes the marker tool active with a move tool for the annotation.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsTextAnnotation;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

// Starts editing the given text annotation.
class TextAnnotationAction extends TradeAction {
   TextAnnotationAction(ChartContextMenu name, MenuTag tag, IconCatalog icon, ChartMouseController cmh, MouseEvent e,
         Rectangle2D rect, TwsTextAnnotation annotation) {
      super(tag, icon);
      owner = name;
      chart = cmh;
      event = e;
      bounds = rect;
      this.annotation = annotation;
   }

   @Override public void actionPerformed(ActionEvent e) {
      chart.beginMarkerEdit(event, bounds, annotation);
   }

   private final ChartContextMenu owner;
   private final ChartMouseController chart;
   private final MouseEvent event;
   private final Rectangle2D bounds;
   private final TwsTextAnnotation annotation;
}
