/*
 * Turns a time into an executions section listing, for each instrument in the chart settings, the
 * text the execution formatter gives for that instrument's conid at that time. Long.MAX_VALUE
 * means no time and yields an empty string. So does an instrument list that is empty or whose
 * values are all empty text, because the header is added only in front of existing text.
 */
package com.ib.chart.charting.tooltip;

import java.util.Iterator;

import jclient.Instrument2;

import belvalio.chart.TwsChartSettings;

import trader.common.tag.Tags;

import com.ib.chart.execution.ExecutionTooltipFormatter;

public class TooltipValueFormatter {
   protected final TwsChartSettings settings;
   protected final ExecutionTooltipFormatter valueFormatter;

   public TooltipValueFormatter(TwsChartSettings settings, ExecutionTooltipFormatter valueFormatter) {
      this.settings = settings;
      this.valueFormatter = valueFormatter;
   }

   public String formatTooltipAt(long time) {
      boolean enabled = TooltipBuilder.enabled;
      if (time == Long.MAX_VALUE) {
         return "";
      } else {
         StringBuilder sb = new StringBuilder();
         Iterator iterator = this.settings.getInstruments().iterator();

         Object instrument;
         // Unless enabled is set, the loop runs until the iterator is exhausted, visiting each
         // instrument once; checking hasNext before next() makes an empty list yield nothing.
         do {
            if (!enabled && !iterator.hasNext()) {
               break;
            }

            instrument = (Instrument2)iterator.next();
            String value = this.valueFormatter.format(((Instrument2)instrument).getConid(), time);
            sb.append(value);
         } while(!enabled && !enabled);

         if (enabled || sb.length() > 0) {
            // The header is inserted after the values are collected, so it appears only when some
            // value was produced.
            sb.insert(0, "<pre><b>" + Tags.EXECUTIONS.getText() + ":</b></pre>");
         }

         return sb.toString();
      }
   }
}
