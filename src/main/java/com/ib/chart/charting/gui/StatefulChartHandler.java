/*
 * Mouse tool whose behavior comes from a replaceable state. Cursor, active flag, tag and reset all
 * go to the current state, and subclasses pass presses, drags and releases to it through the
 * dispatch methods. The state starts as a shared NullChartTool and falls back to it.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;

public abstract class StatefulChartHandler extends DelegatingChartHandler {
   protected ChartInteraction getState() {
      return state;
   }

   /**
    * Null is replaced by the default state, so the state field is never null.
    */
   protected void setState(ChartInteraction state) {
      if (state == null)
         state = defaultState;
      this.state = state;
   }

   public StatefulChartHandler(ChartPlotHost handler) {
      super(handler);
   }

   public StatefulChartHandler(ChartPlot plot, ChartModel chart) {
      super(plot, chart);
   }

   @Override public Cursor getCursor() {
      return getState().getCursor();
   }

   @Override public void reset() {
      getState().reset();
      super.reset();
   }

   /**
    * After normal drag handling, ensureRangeVisible is called with the same event and plot area.
    */
   @Override public void mouseDragged(MouseEvent e, Rectangle2D rect) {
      super.mouseDragged(e, rect);
      ensureRangeVisible(e, rect);
   }

   @Override public boolean isActive() {
      return state.isActive();
   }

   @Override public MenuTag getTag() {
      return state.getTag();
   }

   protected ChartInteraction getDefaultState() {
      return defaultState;
   }

   protected boolean isStateChanged() {
      return getState() != defaultState;
   }

   /**
    * Events outside every plot item, where findItemAt returns null, are dropped without reaching
    * the state.
    */
   protected void dispatchPress(MouseEvent e, Rectangle2D rect) {
      HmdsPlot item = findItemAt(e);
      if (item != null)
         getState().mousePressed(e, rect, item);
   }

   protected void dispatchDrag(MouseEvent e, Rectangle2D rect) {
      HmdsPlot item = findItemAt(e);
      if (item != null)
         getState().mouseDragged(e, rect, item);
   }

   protected void dispatchRelease(MouseEvent e, Rectangle2D rect) {
      HmdsPlot item = findItemAt(e);
      if (item != null)
         getState().mouseReleased(e, rect, item);
   }

   private ChartInteraction state = defaultState;
   /**
    * Static, so every instance shares one default tool; isStateChanged compares against it by
    * identity.
    */
   private static final ChartInteraction defaultState = new NullChartTool();
}
