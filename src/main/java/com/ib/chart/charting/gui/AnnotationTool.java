package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Runs its state through one press, drag and release of the mouse button: the press and every
 * drag go to the state, the range follows the drag, and after the release the state is dropped and
 * the host makes its default tool active again.
 */
class AnnotationTool extends StatefulChartHandler {
   AnnotationTool(ChartPlotHost host) {
      super(host);
   }

   @Override public void mousePressed(MouseEvent e, Rectangle2D rect) {
      dispatchPress(e, rect);
   }

   /**
    * Every move of the mouse (TradingChartPanel hands each one on as mouseDragged): the chart is
    * not panned while a state is drawn.
    */
   @Override public void mouseDragged(MouseEvent e, Rectangle2D rect) {
   }

   /**
    * A drag of the pressed button (TradingChartPanel hands it on as mouseReleased) goes to the
    * state.
    */
   @Override public void mouseReleased(MouseEvent e, Rectangle2D rect) {
      dispatchDrag(e, rect);
      ensureRangeVisible(e, rect);
   }

   /**
    * The release of the button (TradingChartPanel hands it on as mouseMoved, as ChartMouseController
    * takes it).
    */
   @Override public void mouseMoved(MouseEvent e, Rectangle2D rect) {
      dispatchRelease(e, rect);
      setState(null);
      refresh();
   }
}
