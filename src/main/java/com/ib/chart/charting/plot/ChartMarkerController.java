/*
 * Keeps the chart's axis markers, region annotations and text annotations, which live in the chart
 * settings from the HmdsDataManager, and turns user actions on them into changes to those
 * settings. A change can first push an undo action onto the plot's chart state, then edits the
 * settings, then asks the ChartPlot to reload or refresh. Screen positions become domain and range
 * values through the AxisMapper. Hit tests build a box one scale unit wide and high around the
 * point to find candidates. drawAll paints the stored items in the normal state, and selectMarker
 * paints the chosen one as selected.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;

import solleza.HmdsDataManager;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsListOfAnnotations;
import belvalio.chart.TwsMarkerDirection;
import belvalio.chart.TwsListOfMarkers;
import belvalio.chart.TwsListOfTextAnnotations;
import belvalio.chart.TwsTextAnnotation;

import jutils.AdjustmentSettings;

import ji18n.Language;

import javax.swing.JOptionPane;

public class ChartMarkerController {
   /**
    * Plot that owns the undo stack (getChartState), is reloaded or refreshed after each change,
    * and supplies scaleValue, which shifts annotation positions in the hit tests.
    */
   private final ChartPlot history;
   /**
    * Maps pixel coordinates to data values and gives the domain and range scale that size the hit
    * boxes.
    */
   private final AxisMapper transform;
   /**
    * Settings are fetched again on every getSettings call, so the controller keeps no copy of the
    * marker lists.
    */
   private final HmdsDataManager settingsProvider;

   public ChartMarkerController(ChartPlot history, HmdsDataManager settingsProvider, AxisMapper transform) {
      this.history = history;
      this.settingsProvider = settingsProvider;
      this.transform = transform;
   }

   private TwsChartSettings getSettings() {
      return this.settingsProvider.getChartSettings();
   }

   /**
    * With ChartPlot.reversed false, paints all axis markers, then all annotations, then all text
    * annotations, in NORMAL state. One iterator variable is reused and switched to the next list
    * only once the previous list is exhausted.
    */
   public void drawAll(ChartColorMgr palette, ChartPainter canvas) {
      boolean traceNulls = ChartPlot.reversed;
      Iterator iterator = this.getSettings().getAxisMarkers().iterator();

      while(true) {
         if(iterator.hasNext()) {
            ChartMarkers.addAxisMarker((TwsAxisMarker)iterator.next(), ChartMarkerState.NORMAL, this.transform, palette, canvas);
            if(traceNulls) {
               break;
            }
            continue;
         }

         iterator = this.getSettings().getAnnotations().iterator();
         break;
      }

      while(true) {
         if(iterator.hasNext()) {
            ChartMarkers.addChartAnnotation((TwsChartAnnotation)iterator.next(), ChartMarkerState.NORMAL, this.transform, palette, canvas);
            if(traceNulls) {
               break;
            }
            continue;
         }

         iterator = this.getSettings().getTextAnnotations().iterator();
         break;
      }

      while(iterator.hasNext()) {
         ChartMarkers.addTextAnnotation((TwsTextAnnotation)iterator.next(), ChartMarkerState.NORMAL, this.transform, palette, canvas);
         if(traceNulls) {
            break;
         }
      }
   }

   /**
    * Puts the smaller of each annotation's two values first into scaleValue and stores the result
    * as its scaled value. For example, values 120 and 80 give lower 80 and upper 120.
    */
   public void normalizeAnnotations() {
      boolean traceNulls = ChartPlot.reversed;

      for(TwsChartAnnotation annotation : (Iterable<TwsChartAnnotation>)this.getSettings().getAnnotations()) {
         double lower = !traceNulls && annotation.getFirstValue() < annotation.getSecondValue()?annotation.getFirstValue():annotation.getSecondValue();
         double upper = !traceNulls && annotation.getFirstValue() < annotation.getSecondValue()?annotation.getSecondValue():annotation.getFirstValue();
         annotation.setScaledValue(this.history.scaleValue(lower, upper));
         if(traceNulls) {
            break;
         }
      }

   }

   public void addMarker(TwsChartMarker m) {
      this.addMarker(m, true);
   }

   /**
    * A null marker does nothing, not even a reload. When saveState is true, an AddMarkerAction is
    * pushed before the settings change, so undo can reverse the add. A marker of none of the three
    * kinds is only followed by a reload.
    */
   public void addMarker(TwsChartMarker m, boolean saveState) {
      boolean traceNulls = ChartPlot.reversed;
      if(m != null) {
         boolean flag = saveState;
         if(!traceNulls) {
            if(flag) {
               this.history.getChartState().push(new AddMarkerAction(this, m));
            }

            flag = m.isAxisMarker();
         }

         // The labeled block lets a matching branch skip the later kind checks. The flag first
         // carries saveState and then each kind test in turn: axis marker, annotation, text
         // annotation.
         dispatch: {
            if(!traceNulls) {
               if(flag) {
                  this.getSettings().addAxisMarker((TwsAxisMarker)m);
                  break dispatch;
               }

               flag = m.isAnnotation();
            }

            if(!traceNulls) {
               if(flag) {
                  this.getSettings().addAnnotation((TwsChartAnnotation)m);
                  break dispatch;
               }

               flag = m.isTextAnnotation();
            }

            if(flag) {
               this.getSettings().addTextAnnotation((TwsTextAnnotation)m);
            }
         }

         this.history.reloadAll();
      }
   }

   /**
    * Only narrows the parameter type; the add goes through addMarker like any other marker.
    */
   public void addAnnotation(TwsChartAnnotation annotation, boolean saveState) {
      this.addMarker(annotation, saveState);
   }

   public void addTextAnnotation(TwsTextAnnotation annotation, boolean saveState) {
      this.addMarker(annotation, saveState);
   }

   public void moveMarker(double x, double y, Rectangle2D dataArea, HmdsPlot subplot, TwsChartMarker m) {
      this.moveMarker(x, y, dataArea, subplot, m, true);
   }

   /**
    * Annotations, null markers and a null subplot are ignored. The marker takes the subplot's
    * label, so it can move to another subplot, and gets the converted position. It is then passed
    * to addMarker, so the undo entry is an AddMarkerAction.
    */
   public void moveMarker(double x, double y, Rectangle2D dataArea, HmdsPlot subplot, TwsChartMarker m, boolean saveState) {
      if(m != null && subplot != null && !m.isAnnotation()) {
         double domainValue = this.transform.toDomainValue(x, dataArea, subplot);
         double rangeValue = this.transform.toRangeValue(y, dataArea, subplot);
         m.setSubplotLabel(subplot.getLabel());
         m.setPosition(domainValue, rangeValue);
         this.addMarker(m, saveState);
      }
   }

   /**
    * The plot is refreshed before the hit is painted in SELECTED state, so the highlight is drawn
    * over a fresh plot. Returns the hit, or null when nothing is near.
    */
   public TwsChartMarker selectMarker(double x, double y, Rectangle2D dataArea, HmdsPlot subplot, ChartColorMgr palette, ChartPainter canvas) {
      TwsChartMarker m = this.findMarkerAt(x, y, dataArea, subplot);
      this.history.refresh();
      if(!ChartPlot.reversed && m != null) {
         ChartMarkers.addMarker(m, ChartMarkerState.SELECTED, this.transform, palette, canvas);
      }

      return m;
   }

   /**
    * When nothing is hit, findMarkerAt gives null and removeMarker then does nothing.
    */
   public void removeMarkerAt(double x, double y, Rectangle2D dataArea, HmdsPlot subplot) {
      this.removeMarker(this.findMarkerAt(x, y, dataArea, subplot));
   }

   public void removeMarker(TwsChartMarker m) {
      this.removeMarker(m, true);
   }

   /**
    * Asks for a new price of a horizontal axis marker; the marker moves there when the user gives
    * a number, and an alert on it follows. Other markers are moved with the mouse only.
    */
   public void editMarker(TwsAxisMarker m) {
      if (m.getDirection() != TwsMarkerDirection.HORIZONTAL) {
         return;
      }
      String text = JOptionPane.showInputDialog(null, Language.get("Price"), String.valueOf(m.getValue()));
      // A null result means the dialog was closed without input; the marker stays unchanged.
      if (text == null) {
         return;
      }
      double price;
      try {
         // Surrounding spaces are allowed. Text that is not a number leaves the marker unchanged
         // without any message. No undo action is pushed on this path.
         price = Double.parseDouble(text.trim());
      } catch (NumberFormatException e) {
         return;
      }
      m.setValue(price);
      updateAlert(m);
      this.history.reloadAll();
   }

   /**
    * The alert of a moved axis marker counts as modified, so that it is sent again at the
    * marker's new price.
    */
   public void updateAlert(TwsAxisMarker m) {
      // Markers without an alert are left as they are.
      if (m.getAlert() != null) {
         m.getAlert().setModified(true);
      }
   }

   /**
    * Mirrors addMarker. It pushes a RemoveMarkerAction when asked, removes the marker from the
    * list of its kind, and reloads. A null marker does nothing.
    */
   public void removeMarker(TwsChartMarker m, boolean saveState) {
      boolean traceNulls = ChartPlot.reversed;
      if(m != null) {
         boolean flag = saveState;
         if(!traceNulls) {
            if(flag) {
               this.history.getChartState().push(new RemoveMarkerAction(this, m));
            }

            flag = m.isAxisMarker();
         }

         dispatch: {
            if(!traceNulls) {
               if(flag) {
                  this.getSettings().removeAxisMarker((TwsAxisMarker)m);
                  break dispatch;
               }

               flag = m.isAnnotation();
            }

            if(!traceNulls) {
               if(flag) {
                  this.getSettings().removeAnnotation((TwsChartAnnotation)m);
                  break dispatch;
               }

               flag = m.isTextAnnotation();
            }

            if(flag) {
               this.getSettings().removeTextAnnotation((TwsTextAnnotation)m);
            }
         }

         this.history.reloadAll();
      }
   }

   public void clearTextAnnotations() {
      this.clearTextAnnotations(true);
   }

   /**
    * The clone is taken before clearing, so the undo task keeps the old text annotations. Only
    * text annotations are cleared, and the plot is refreshed rather than reloaded.
    */
   public void clearTextAnnotations(boolean saveState) {
      if(saveState) {
         TwsListOfTextAnnotations a = (TwsListOfTextAnnotations)this.getSettings().getTextAnnotations().clone();
         this.history.getChartState().push(new TextAnnotationsTask(this, a));
      }

      this.getSettings().clearTextAnnotations();
      this.history.refresh();
   }

   public void clearAll() {
      this.clearAll(true);
   }

   /**
    * The undo snapshot covers only annotations and axis markers. The settings' annotation, axis
    * marker and marker lists are then cleared and the plot reloaded.
    */
   public void clearAll(boolean saveState) {
      if(saveState) {
         TwsListOfAnnotations annotations = (TwsListOfAnnotations)this.getSettings().getAnnotations().clone();
         TwsListOfMarkers markers = (TwsListOfMarkers)this.getSettings().getAxisMarkers().clone();
         this.history.getChartState().push(new AnnotationsAndMarkersTask(this, annotations, markers));
      }

      this.getSettings().clearAnnotations();
      this.getSettings().clearAxisMarkers();
      this.getSettings().clearMarkers();
      this.history.reloadAll();
   }

   public void setMarkerIndex(TwsChartMarker m, int index) {
      this.setMarkerIndex(m, index, true);
   }

   /**
    * state first encodes saveState as 1 or 0 and is then overwritten with the marker's current
    * index. SetMarkerIndexAction therefore gets both the new and the old index. For example,
    * moving a marker from 2 to 5 pushes an action holding 5 and 2. Without saveState the index is
    * just set and the plot reloaded.
    */
   private void setMarkerIndex(TwsChartMarker m, int index, boolean saveState) {
      int state = saveState ? 1 : 0;
      if(!ChartPlot.reversed) {
         if(state == 0) {
            m.setIndex(index);
            this.history.reloadAll();
            return;
         }

         state = m.getIndex();
      }

      this.history.getChartState().push(new SetMarkerIndexAction(this, m, index, state));
      m.setIndex(index);
      this.history.reloadAll();
   }

   public void setMarkerColor(TwsChartMarker m, AdjustableChartColor color) {
      this.setMarkerColor(m, color, true);
   }

   private void setMarkerColor(TwsChartMarker m, AdjustableChartColor color, boolean saveState) {
      if(saveState) {
         // The previous color is read before setColor, so the action can restore it.
         AdjustableChartColor previousColor = m.getColor();
         this.history.getChartState().push(new SetMarkerColorAction(this, m, color, previousColor));
      }

      m.setColor(color);
      this.history.reloadAll();
   }

   /**
    * Asks the annotation for an anchor point inside the hit box around the point. A non-null
    * anchor is added as a point marker on the annotation's subplot. Returns the anchor or null.
    */
   public Point2D placeAnnotation(TwsChartAnnotation annotation, double x, double y, Rectangle2D dataArea, HmdsPlot subplot) {
      Rectangle2D markerBounds = this.markerBounds(x, y, dataArea, subplot);
      Point2D arrow = annotation.anchorPoint(markerBounds);
      if(!ChartPlot.reversed && arrow != null) {
         ChartMarkers.addPointMarker(annotation.getSubplotLabel(), arrow, this.transform);
      }

      return arrow;
   }

   /**
    * Builds a box centred on the point in data units. For example, a domain value of 100 with
    * domain scale 4 spans 98 to 102, and a range value of 50 with range scale 1 spans 49.5 to
    * 50.5.
    */
   private Rectangle2D markerBounds(double x, double y, Rectangle2D dataArea, HmdsPlot subplot) {
      double domainValue = this.transform.toDomainValue(x, dataArea, subplot);
      double rangeValue = this.transform.toRangeValue(y, dataArea, subplot);
      double domainScale = this.transform.getDomainScale();
      double rangeScale = this.transform.getRangeScale(subplot);
      double domainStart = domainValue - domainScale / 2.0D;
      double rangeStart = rangeValue - rangeScale / 2.0D;
      return new Rectangle2D.Double(domainStart, rangeStart, domainScale, rangeScale);
   }

   // Picks the candidate with the smallest distance to the given point.
   private TwsChartMarker findMarkerAt(double x, double y, Rectangle2D dataArea, HmdsPlot subplot) {
      boolean traceNulls = ChartPlot.reversed;
      if(subplot == null) {
         return null;
      } else {
         // At most one candidate per kind is gathered, each on the subplot's label. These are the
         // nearest axis marker inside the box, the nearest annotation whose shifted box
         // intersects, and the nearest text annotation inside the box.
         Rectangle2D markerBounds = this.markerBounds(x, y, dataArea, subplot);
         double domainValue = this.transform.toDomainValue(x, dataArea, subplot);
         double rangeValue = this.transform.toRangeValue(y, dataArea, subplot);
         double domainScale = this.transform.getDomainScale();
         double rangeScale = this.transform.getRangeScale(subplot);
         // The TreeMap sorts candidates by distance, so firstKey is the closest. On equal
         // distances a later put replaces the earlier one, so a text annotation beats an equally
         // distant annotation or axis marker.
         SortedMap distanceIndex = new TreeMap();
         TwsAxisMarker m = (TwsAxisMarker)findNearestMarker(subplot.getLabel(), this.getSettings().getAxisMarkers().markersIn(markerBounds), domainValue, rangeValue);
         TwsChartAnnotation a = this.findNearestAnnotation(subplot.getLabel(), domainValue, rangeValue, domainScale, rangeScale);
         TwsTextAnnotation t = (TwsTextAnnotation)findNearestMarker(subplot.getLabel(), this.getSettings().getTextAnnotations().annotationsIn(markerBounds), domainValue, rangeValue);
         if(traceNulls || m != null) {
            distanceIndex.put(Double.valueOf(m.distanceTo(domainValue, rangeValue)), m);
         }

         if(a != null) {
            // The annotation's distance uses the same scaleValue shift as findNearestAnnotation,
            // so it is ranked against the other kinds consistently.
            distanceIndex.put(Double.valueOf(this.adjustAnnotationX(a, domainValue, rangeValue)), a);
         }

         if(traceNulls || t != null) {
            distanceIndex.put(Double.valueOf(t.distanceTo(domainValue, rangeValue)), t);
         }

         TwsChartMarker v;
         if(!traceNulls) {
            // An empty map means no hit and gives null.
            v = distanceIndex.isEmpty()?null:(TwsChartMarker)distanceIndex.get(distanceIndex.firstKey());
         } else {
            v = (TwsChartMarker)(Object)distanceIndex;
         }

         return v;
      }
   }

   /**
    * Subtracts scaleValue(firstValue, domainValue) from the domain value before measuring. This
    * matches the shift used in the annotation hit test.
    */
   private double adjustAnnotationX(TwsChartAnnotation a, double domainValue, double rangeValue) {
      double valueInBigUnit = this.history.scaleValue(a.getFirstValue(), domainValue);
      return a.distanceTo(domainValue - valueInBigUnit, rangeValue);
   }

   /**
    * Scans the list in order and skips items whose subplot label differs, using
    * AdjustmentSettings.stringsEqual. The strict less-than keeps the first of equally distant
    * items. An empty list, or one with no matching label, gives null.
    */
   private static TwsChartMarker findNearestMarker(String label, List list, double x, double y) {
      boolean traceNulls = ChartPlot.reversed;
      double nearestDistance = Double.MAX_VALUE;
      TwsChartMarker nearest = null;

      for(TwsChartMarker m : (List<TwsChartMarker>)list) {
         if(traceNulls) {
            return m;
         }

         if(!AdjustmentSettings.stringsEqual(m.getSubplotLabel(), label)) {
            continue;
         }

         double d = m.distanceTo(x, y);
         if(d < nearestDistance) {
            nearest = m;
            nearestDistance = d;
         }
      }

      return nearest;
   }

   /**
    * Unlike the other kinds, annotations are not pre-filtered by the box. Each one on the label is
    * shifted by scaleValue and kept only if it intersects a domainScale by rangeScale box there.
    * The strict less-than keeps the first of equally distant ones.
    */
   private TwsChartAnnotation findNearestAnnotation(String label, double x, double y, double domainScale, double rangeScale) {
      boolean traceNulls = ChartPlot.reversed;
      double nearestDistance = Double.MAX_VALUE;
      TwsChartAnnotation nearest = null;

      for(TwsChartAnnotation a : (Iterable<TwsChartAnnotation>)this.getSettings().getAnnotations()) {
         if(traceNulls) {
            return a;
         }

         if(!AdjustmentSettings.stringsEqual(a.getSubplotLabel(), label)) {
            continue;
         }

         double adjustedX = x - this.history.scaleValue(a.getFirstValue(), x);
         if(!a.intersects(adjustedX, y, domainScale, rangeScale)) {
            continue;
         }

         double d = a.distanceTo(adjustedX, y);
         if(d < nearestDistance) {
            nearest = a;
            nearestDistance = d;
         }
      }

      return nearest;
   }

   /**
    * Lets other code in this package reach the private overloads and choose whether an undo action
    * is recorded.
    */
   static void setMarkerIndexFor(ChartMarkerController controller, TwsChartMarker m, int index, boolean saveState) {
      controller.setMarkerIndex(m, index, saveState);
   }

   static void setMarkerColorFor(ChartMarkerController controller, TwsChartMarker m, AdjustableChartColor color, boolean saveState) {
      controller.setMarkerColor(m, color, saveState);
   }
}
