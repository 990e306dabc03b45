/*
 * Default cursor handler of ChartMouseController: it picks the pointer cursor from the
 * controller's hover state and opens an editor when a marker is double-clicked.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsTextAnnotation;

// Chooses cursor/double-click behavior for markers.
class MarkerCursorHandler extends DelegatingChartHandler {
   MarkerCursorHandler(ChartMouseController cmh, ChartPlotHost handler) {
      super(handler);
      chart = cmh;
   }

   /**
    * Checks in priority order. An unplaced order marker gives the default cursor, then an order
    * under the pointer gives the price-scaling cursor, then a marker gives the hand. Otherwise the
    * inherited cursor is used.
    */
   @Override public Cursor getCursor() {
      if (ChartMouseController.pendingGroupOf(chart) != null && !ChartMouseController.pendingGroupOf(chart).isPlaced())
         return ChartCursors.CURSOR_DEFAULT;
      else if (ChartMouseController.pendingOrderOf(chart) != null)
         return ScalePriceTool.getScaleCursor();
      else if (ChartMouseController.markerOf(chart) != null)
         return ChartCursors.CURSOR_HAND;
      else
         return super.getCursor();
   }

   /**
    * Only clicks with a count above one on a marker act: text annotations open the text editor,
    * axis markers open the marker editor, and other markers are ignored.
    */
   @Override public void mouseClicked(MouseEvent e, Rectangle2D rect) {
      if (e.getClickCount() > 1 && ChartMouseController.markerOf(chart) != null)
         if (ChartMouseController.markerOf(chart) instanceof TwsTextAnnotation)
            getChart().editTextAnnotation((TwsTextAnnotation) ChartMouseController.markerOf(chart));
         else if (ChartMouseController.markerOf(chart) instanceof TwsAxisMarker)
            getChart().getMarkerController().editMarker((TwsAxisMarker) ChartMouseController.markerOf(chart));
   }

   private final ChartMouseController chart;
}
