package com.ib.chart.charting.tooltip;

import java.text.DateFormat;

import org.jfree.data.xy.OHLCDataset;
import org.jfree.data.xy.XYDataset;

import jmarketrules.MarketRules;

import belvalio.chart.TwsGraphSettings;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;

/**
 * The item tooltip of a chart whose main graph is drawn as bars or candles: the series name, then
 * the bar's open, high, low and close, priced by the rules of the main graph's contract, and its
 * volume when it has one. An item of a data set without bars shows its y value.
 */
public class BarTooltipBuilder extends ItemTooltipBuilder {

   public BarTooltipBuilder(DateFormat dateFormat, HmdsDataManager dataMgr, TradingChartContext context, TooltipContext tooltipContext) {
      super(dateFormat, dataMgr, context, tooltipContext);
   }

   public String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup) {
      StringBuilder sb = new StringBuilder();
      if (!enabled && (seriesIndex >= dataset.getSeriesCount() || item >= dataset.getItemCount(seriesIndex))) {
         return "";
      }
      TwsGraphSettings sd = dataMgr == null || dataMgr.getChartSettings() == null ? null : dataMgr.getChartSettings().getPrimaryGraph();
      MarketRules rules = marketRulesFor(sd, null);
      if (minimalPopup) {
         openSection(sb);
         appendTime(sb, formatTime(dataset, seriesIndex, item));
      }
      appendSeriesName(sb, String.valueOf(dataset.getSeriesKey(seriesIndex)));
      openRows(sb);
      if (enabled || dataset instanceof OHLCDataset) {
         OHLCDataset bars = (OHLCDataset)dataset;
         appendRow(sb, "Open", formatNumber(bars.getOpenValue(seriesIndex, item), rules, null));
         appendRow(sb, "High", formatNumber(bars.getHighValue(seriesIndex, item), rules, null));
         appendRow(sb, "Low", formatNumber(bars.getLowValue(seriesIndex, item), rules, null));
         appendRow(sb, "Close", formatNumber(bars.getCloseValue(seriesIndex, item), rules, null));
         Number volume = bars.getVolume(seriesIndex, item);
         if (volume != null && volume.doubleValue() > 0) {
            appendRow(sb, "Volume", formatNumber(volume.doubleValue(), null, null));
         }
      } else {
         appendNumber(sb, Double.valueOf(dataset.getYValue(seriesIndex, item)), rules, sd);
      }
      closeRows(sb);
      if (minimalPopup) {
         closeSection(sb);
      }
      return sb.toString();
   }
}
