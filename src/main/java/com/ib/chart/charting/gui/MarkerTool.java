package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Runs its state without the button held, as a tool started from a menu or the toolbar: moving
 * the mouse drags the state along, and a click ends it. begin starts a state at the point of an
 * earlier press. After the click the state is dropped and the host makes its default tool active
 * again.
 */
class MarkerTool extends StatefulChartHandler {
   MarkerTool(ChartPlotHost host) {
      super(host);
   }

   /**
    * Makes the state current and gives it the press that started it.
    */
   public void begin(ChartInteraction state, MouseEvent e, Rectangle2D rect) {
      setState(state);
      dispatchPress(e, rect);
   }

   @Override public void mousePressed(MouseEvent e, Rectangle2D rect) {
   }

   /**
    * Every move of the mouse (TradingChartPanel hands each one on as mouseDragged) drags the state
    * along.
    */
   @Override public void mouseDragged(MouseEvent e, Rectangle2D rect) {
      dispatchDrag(e, rect);
      ensureRangeVisible(e, rect);
   }

   /**
    * A drag of the pressed button (TradingChartPanel hands it on as mouseReleased) moves the state
    * as a plain move does; the chart is not panned.
    */
   @Override public void mouseReleased(MouseEvent e, Rectangle2D rect) {
      mouseDragged(e, rect);
   }

   /**
    * The release of the button (TradingChartPanel hands it on as mouseMoved, as ChartMouseController
    * takes it) ends the state.
    */
   @Override public void mouseMoved(MouseEvent e, Rectangle2D rect) {
      dispatchRelease(e, rect);
      setState(null);
      refresh();
   }
}
