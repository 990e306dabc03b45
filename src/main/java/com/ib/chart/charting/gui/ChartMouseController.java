/*
 * Routes a chart's mouse events to whichever handler is active, starting with the cursor handler.
 * Each press, drag and hit test refreshes shared hover state: the order marker and order under the
 * pointer, the chart marker, the annotation point, the high-low item and the series item. The
 * package accessors expose that state to the cursor handler, and it decides which handler a press
 * selects. A left press first places an unplaced order marker. Right-button events open either an
 * order menu or a context menu.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;
import solleza.freechartbridge.SeriesItem;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.order.OrderManager;
import com.ib.chart.order.OrderPriceLabel;
import com.ib.chart.order.OrderModel;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ChartMouseController extends ChartMouseTool implements ChartPlotHost {
   public ChartMouseController(ChartPlot plot, ChartModel chart) {
      super(plot, chart);
      resetTool();
   }

   /**
    * Right-button presses never reach the active handler; they open a popup only when the platform
    * reports the press as a popup trigger.
    */
   @Override public void mousePressed(MouseEvent e, Rectangle2D rect) {
      boolean popup = SwingUtilities.isRightMouseButton(e);
      if (popup) {
         if (e.isPopupTrigger())
            showPopup(e, rect);
         return;
      }
      // an order marker that is not placed yet gets placed by this click
      OrderPriceLabel group = getPendingGroup();
      if (group != null && !group.isPlaced()) {
         group.place();
         return;
      }
      // A new handler is chosen only while the cursor handler is active, and the chosen handler
      // then receives this same press on the next line, so it sees where the drag starts.
      if (!isToolSwitched())
         handlePress(e.getX(), e.getY(), rect, findItemAt(e));
      activeTool.mousePressed(e, rect);
   }

   @Override public void mouseClicked(MouseEvent e, Rectangle2D rect) {
      activeTool.mouseClicked(e, rect);
   }

   @Override public void mouseMoved(MouseEvent e, Rectangle2D rect) {
      boolean popup = SwingUtilities.isRightMouseButton(e);
      if (!popup) {
         activeTool.mouseMoved(e, rect);
         return;
      }
      if (e.isPopupTrigger())
         showPopup(e, rect);
   }

   @Override public void mouseDragged(MouseEvent e, Rectangle2D rect) {
      updateHover(e.getX(), e.getY(), rect, findItemAt(e));
      activeTool.mouseDragged(e, rect);
   }

   @Override public void reset() {
      if (orderHandler != null)
         orderHandler.close();
      getPlot().getRenderer().refreshChart();
      activeTool.reset();
   }

   @Override public Cursor getCursor() {
      return activeTool.getCursor();
   }

   @Override public boolean isActive() {
      return activeTool.isActive();
   }

   @Override public void mouseReleased(MouseEvent e, Rectangle2D rect) {
      activeTool.mouseReleased(e, rect);
   }

   /**
    * Besides answering the hit test, this refreshes the hover state that getCursor and the next
    * press rely on. It is true when a marker, high-low item, series item or order is under the
    * pointer.
    */
   @Override public boolean containsPoint(MouseEvent e, Rectangle2D rect) {
      updateHover(e.getX(), e.getY(), rect, findItemAt(e));
      boolean hover = hasHoverTarget();
      return hover || pendingOrder != null;
   }

   @Override public MenuTag getTag() {
      return Tags.CHART_CURSOR;
   }
   
   @Override public ChartPlot getPlot() {
      return super.getPlot();
   }
   
   @Override public ChartModel getChart() {
      return super.getChart();
   }

   public void refresh() {
      resetTool();
   }

   public void handleDefaultClick(MouseEvent e, Rectangle2D rect) {
      markerTool.begin(defaultTool, e, rect);
      setActiveTool(markerTool);
   }

   /**
    * Unlike a left press on a marker, this builds the move tool with its flag set to true.
    */
   public void beginMarkerEdit(MouseEvent e, Rectangle2D rect, TwsChartMarker m) {
      MarkerMoveTool p = new MarkerMoveTool(getChart(), getPlot(), m, true);
      markerTool.begin(p, e, rect);
      setActiveTool(markerTool);
   }

   /**
    * Sets the annotation tool's state by priority. An order under the pointer in the price area
    * gives price scaling, then an annotation point gives bounds editing, then a marker gives a
    * move. Otherwise the drawing tool is used. In every case the annotation tool becomes active.
    */
   private void handlePress(int x, int y, Rectangle2D rect, HmdsPlot item) {
      updateHover(x, y, rect, item);
      if (getChart().getPriceArea().contains(findItemAtPoint(x, y)) && hasOrderAt(x, y, rect)) {
         annotationTool.setState(new ScalePriceTool(getPlot(), getOrderManager().findOrderAt(x, y, rect), this));
         setActiveTool(annotationTool);
      } else if (annotationPoint != null) {
         // annotationPoint is non-null only when updateHover found a TwsChartAnnotation marker, so
         // this cast holds.
         annotationTool.setState(new AnnotationEditTool(getPlot(), (TwsChartAnnotation) marker, annotationPoint));
         setActiveTool(annotationTool);
      } else {
         if (marker != null)
            annotationTool.setState(new MarkerMoveTool(getChart(), getPlot(), marker, false));
         else
            annotationTool.setState(defaultTool);
         setActiveTool(annotationTool);
      }
   }

   private ChartMouseHandler getDefaultTool() {
      return cursorTool;
   }

   private boolean isToolSwitched() {
      return activeTool != getDefaultTool();
   }

   private boolean hasOrderAt(int x, int y, Rectangle2D rect) {
      return getOrderManager().findOrderAt(x, y, rect) != null;
   }

   /**
    * Outside the price area no order marker or order is recorded. Marker, annotation point,
    * high-low item, series item and crosshair are updated wherever the pointer is.
    */
   private void updateHover(int x, int y, Rectangle2D rect, HmdsPlot item) {
      if (getChart().getPriceArea().contains(findItemAtPoint(x, y))) {
         pendingGroup = getOrderManager().findMarkerAt(x, y);
         // With an order marker under the pointer, an unplaced one yields its own order model and
         // a placed one yields the order found at the point. With no marker, the order found at
         // the point is used, which may be null.
         pendingOrder = pendingGroup != null ? (pendingGroup.isPlaced() ? getOrderManager().findOrderAt(x, y, rect) : pendingGroup.getOrderModel()) : getOrderManager().findOrderAt(x, y, rect);
      } else {
         pendingGroup = null;
         pendingOrder = null;
      }
      marker = getPlot().createMarker(x, y, rect, item);
      highLowItem = getChart().findHighLowItem(x, y, rect, item);
      annotationPoint = marker != null ? (marker instanceof TwsChartAnnotation ? getPlot().computeAnnotationPoint((TwsChartAnnotation) marker, x, y, rect, item)
            : null)
            : null;
      getPlot().getRenderer().updateSeriesCrosshair(x, y, rect);
      indicatorItem = getChart().findSeriesItem(x, y, rect, item);
   }

   private boolean hasHoverTarget() {
      return marker != null || highLowItem != null || indicatorItem != null;
   }

   private OrderManager getOrderManager() {
      return getPlot().getOrderManager();
   }

   private OrderPriceLabel getPendingGroup() {
      return getOrderManager().getActiveMarker();
   }

   /**
    * Uses hover state from the last update rather than refreshing it, and an order at the point
    * takes precedence. The order menu is created once on first use. Creation is skipped when the
    * chart has no order context and the order's status is locked.
    */
   private void showPopup(MouseEvent e, Rectangle2D rect) {
      OrderModel order = getOrderManager().findOrderAt(e.getX(), e.getY(), rect);
      if (order != null) {
         if (orderHandler == null) {
            if (getChart().getOrderContext() == null && order.getOrder() != null && order.getOrder().getStatus().isLocked())
               return;
            orderHandler = new ChartPopupMenu(getChart().getOrderContext());
            orderHandler.addListeners();
         }
         orderHandler.showAt(e, order.getOrder());
      } else
         if (hasHoverTarget()) {
            ChartContextMenu popup = new ChartContextMenu(getChart(), this, e, rect, marker, highLowItem, indicatorItem);
            popup.show(e.getComponent(), e.getX(), e.getY());
         }
   }

   private void resetTool() {
      setActiveTool(getDefaultTool());
   }

   private void setActiveTool(ChartMouseHandler t) {
      activeTool = t;
   }

   static OrderPriceLabel pendingGroupOf(ChartMouseController controller) {
      return controller.pendingGroup;
   }

   static OrderModel pendingOrderOf(ChartMouseController controller) {
      return controller.pendingOrder;
   }

   static TwsChartMarker markerOf(ChartMouseController controller) {
      return controller.marker;
   }

   /**
    * These initializers run after the superclass constructor, so getPlot is usable here. The
    * constructor body then makes cursorTool active.
    */
   private final ChartInteraction defaultTool = new AnnotationDrawTool(getPlot());
   private final StatefulChartHandler annotationTool = new AnnotationTool(this);
   private final MarkerTool markerTool = new MarkerTool(this);
   private final ChartMouseTool cursorTool = new MarkerCursorHandler(this, this);
   /**
    * Never null after construction: it is always cursorTool, annotationTool or markerTool.
    */
   private ChartMouseHandler activeTool;
   private com.ib.chart.charting.gui.ChartPopupMenu orderHandler;
   private HighLowDataItem highLowItem;
   private TwsChartMarker marker;
   private Point2D annotationPoint;
   private SeriesItem indicatorItem;
   private OrderModel pendingOrder;
   private OrderPriceLabel pendingGroup;
}
