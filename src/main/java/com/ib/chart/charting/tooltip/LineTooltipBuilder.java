package com.ib.chart.charting.tooltip;

import java.text.DateFormat;

import org.jfree.data.xy.XYDataset;

import belvalio.chart.TwsGraphSettings;

import cybezo.data.series.GraphSeriesCollection;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;
import solleza.freechartbridge.ChartSeries;

/**
 * The item tooltip of a chart whose main graph is drawn as a line: the name and value of every
 * line of the data set at the item, the pointed line first, each priced by the rules of its own
 * graph's contract.
 */
public class LineTooltipBuilder extends ItemTooltipBuilder {

   public LineTooltipBuilder(DateFormat dateFormat, HmdsDataManager dataMgr, TradingChartContext context, TooltipContext tooltipContext) {
      super(dateFormat, dataMgr, context, tooltipContext);
   }

   public String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup) {
      StringBuilder sb = new StringBuilder();
      if (!enabled && (seriesIndex >= dataset.getSeriesCount() || item >= dataset.getItemCount(seriesIndex))) {
         return "";
      }
      if (minimalPopup) {
         openSection(sb);
         appendTime(sb, formatTime(dataset, seriesIndex, item));
      }
      appendLine(sb, dataset, seriesIndex, dataset.getYValue(seriesIndex, item));
      // The other lines show their value at the item's time, where they have one by then.
      long time = Math.round(dataset.getXValue(seriesIndex, item));
      for (int i = 0; i < dataset.getSeriesCount(); i++) {
         if (i != seriesIndex) {
            appendLine(sb, dataset, i, valueAt(dataset, i, item, time));
         }
      }
      if (minimalPopup) {
         closeSection(sb);
      }
      return sb.toString();
   }

   private double valueAt(XYDataset dataset, int series, int item, long time) {
      if (dataset instanceof GraphSeriesCollection) {
         ChartSeries line = ((GraphSeriesCollection)dataset).getGraphSeries(series);
         double value = line.getValueAt(time);
         return value == ChartSeries.GAP ? Double.NaN : value * line.getShowRatio();
      }
      return item < dataset.getItemCount(series) ? dataset.getYValue(series, item) : Double.NaN;
   }

   private void appendLine(StringBuilder sb, XYDataset dataset, int series, double value) {
      if (Double.isNaN(value)) {
         return;
      }
      TwsGraphSettings sd = dataset instanceof GraphSeriesCollection ? ((GraphSeriesCollection)dataset).getGraphSeries(series).getGraphSettings() : null;
      appendSeriesName(sb, String.valueOf(dataset.getSeriesKey(series)));
      openRows(sb);
      appendNumber(sb, Double.valueOf(value), marketRulesFor(sd, null), sd);
      closeRows(sb);
   }
}
