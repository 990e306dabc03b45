package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartMarker;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu entry that starts moving or reshaping the marker the menu was opened on.
 */
class EditMarkerAction extends TradeAction {
   EditMarkerAction(ChartContextMenu name, MenuTag tag, IconCatalog icon, ChartMouseController cmh, MouseEvent e,
         Rectangle2D rect, TwsChartMarker marker) {
      super(tag, icon);
      owner = name;
      controller = cmh;
      event = e;
      bounds = rect;
      this.marker = marker;
   }

   /**
    * Uses the press event and bounds captured when the menu was built, so the edit starts at the
    * point where the menu was opened.
    */
   @Override public void actionPerformed(ActionEvent e) {
      controller.beginMarkerEdit(event, bounds, marker);
   }

   private final ChartContextMenu owner;
   private final ChartMouseController controller;
   private final MouseEvent event;
   private final Rectangle2D bounds;
   private final TwsChartMarker marker;
}
