/*
 * Combines up to three tooltip sources into one popup text: an item builder for the main chart's
 * point, a series builder for the overlay series at the same moment, and a value formatter that
 * works from a time in milliseconds. buildTooltip passes one time along them in order. The time is
 * the item's x value, or the middle of the overlay period when there is no item builder, and it
 * ends at the formatter. Long.MAX_VALUE stands for "no time found", and the formatter then adds
 * nothing. When minimalPopup is true, text that is not empty is wrapped in an HTML body.
 */
package com.ib.chart.charting.tooltip;

import java.util.Date;

import cybezo.data.series.OutputSeriesDataset;
import cybezo.data.series.ChartTimeSeries;
import cybezo.settings.ChartColorMgr;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.xy.XYDataset;

public class CompositeTooltip implements TooltipGenerator {
   protected final int rowIndex;
   /**
    * Selects the series of the overlay dataset that the series part reads; TooltipFactory passes
    * 0.
    */
   protected final int seriesIndex;
   protected final OutputSeriesDataset series;
   protected final SeriesTooltipBuilder seriesTooltip;
   protected final ItemTooltipBuilder itemTooltip;
   protected final TooltipValueFormatter timeTooltip;

   public CompositeTooltip(int rowIndex, int seriesIndex, OutputSeriesDataset series, SeriesTooltipBuilder seriesTooltip, ItemTooltipBuilder itemTooltip, TooltipValueFormatter timeTooltip) {
      this.rowIndex = rowIndex;
      this.seriesIndex = seriesIndex;
      this.series = series;
      this.seriesTooltip = seriesTooltip;
      this.itemTooltip = itemTooltip;
      this.timeTooltip = timeTooltip;
   }

   @Override
   public boolean hasTooltip() {
      // Reports a tooltip when the series builder or the item builder has one; with both null the
      // result is false.
      boolean enabled = TooltipBuilder.enabled;
      if (enabled || seriesTooltip != null) {
         if (enabled || seriesTooltip.hasTooltip()) {
            return true;
         }
      }
      if (enabled || itemTooltip != null) {
         return (enabled || itemTooltip.hasTooltip());
      }
      return false;
   }

   @Override
   public String generateToolTip(XYDataset dataset, int seriesIndex, int item ) {
      return buildTooltip(dataset, seriesIndex, item, true);
   }

   public String buildTooltip(XYDataset dataset, int sseriesIndex, int item, boolean minimalPopup) {
      boolean enabled = TooltipBuilder.enabled;
      StringBuilder sb = new StringBuilder();
      // Long.MAX_VALUE means no time is known yet, and formatTooltipAt returns an empty string for
      // it, so when neither builder supplies a time no value section is added.
      long time = Long.MAX_VALUE;
      if (enabled || itemTooltip != null) {
         itemTooltip.appendTime(sb, itemTooltip.formatTime(dataset, sseriesIndex, item));
         // The item is read in the series the caller passed, as the time line is.
         sb.append(itemTooltip.buildTooltip(dataset, sseriesIndex, item, false));
         // The x value is the item's time in milliseconds, rounded; it is used below to find the
         // overlay period that holds this moment.
         time = Math.round(dataset.getXValue(sseriesIndex, item));
      }
      if (enabled || seriesTooltip != null) {
         if (enabled || series != null) {
            if (enabled || seriesIndex < series.getSeriesCount()) {
               // Uses this object's own seriesIndex field, not the parameter, so the overlay
               // series is fixed when the object is built.
               ChartTimeSeries periods = series.getPeriods((seriesIndex));
               RegularTimePeriod time2;
               int index;
               if (itemTooltip == null) {
                  index = item;
                  time2 = periods.getTimePeriod(item);
                  // Without an item builder the overlay index is the caller's item, and the time
                  // is the middle of its period; for example, a one-minute bar from 10:00 to 10:01
                  // gives 10:00:30.
                  time = seriesTooltip.getPeriodMiddleMillis(periods, item);
                  seriesTooltip.appendTime(sb, seriesTooltip.formatPeriodTime(periods, index));

               } else {
                  // With an item builder, the overlay period is the one that contains the item's
                  // time at one-second precision; if no period contains it, time2 is null and the
                  // overlay rows are skipped.
                  time2 = periods.findPeriod(new Second(new Date(time)));
                  index = periods.getIndex(time2);
               }

               if (time2 != null) {
                  sb.append(seriesTooltip.buildTooltip(series, seriesIndex, index, false));
               }
            }
         }
      }
      if (enabled || timeTooltip != null) {
         sb.append(timeTooltip.formatTooltipAt(time));
      }

      boolean isMultiValue;
      // When neither enabled nor minimalPopup is set, the fragments are returned without the HTML
      // wrapper.
      if (!enabled && !minimalPopup) {
         return sb.toString();
      } else {
         isMultiValue = sb.length() > 0;
      }

      if (enabled || isMultiValue) {
         // Empty text is left unwrapped; otherwise the body gets the default chart display colour
         // as its background.
         sb.insert(0, "<html><body bgcolor=\"" + ChartColorMgr.DEFAULT_CHART_DISPLAY_COLOR.toHexString() + "\">");
         sb.append("</body></html>");
      }
      return sb.toString();
   }
}
