/*
 * Builds the tooltip for one item of a series from the dataset's own values: the x value as the
 * time, the series key as the name, and the y value as a number row formatted with the settings'
 * market rules. As in the other builders, the settings come from ItemTooltipBuilder.settingsMap()
 * by the series' settings key.
 */
package com.ib.chart.charting.tooltip;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import cybezo.data.series.OutputSeriesDataset;
import cybezo.data.series.ChartTimeSeries;

import jmarketrules.MarketRules;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public class SimpleTooltipBuilder extends TooltipBuilder {

   public SimpleTooltipBuilder(DateFormat dateFormat, HmdsDataManager dataMgr, TradingChartContext context, TooltipContext tooltipContext) {
      super(dateFormat, dataMgr, context, tooltipContext, NumberFormat.getNumberInstance());
   }

   public String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup) {
      StringBuilder sb = new StringBuilder();
      // Yields an empty string when the dataset is not an OutputSeriesDataset or no settings exist for its
      // settings key.
      if (enabled || dataset instanceof OutputSeriesDataset) {
         OutputSeriesDataset tempDataset = (OutputSeriesDataset)dataset;
         ChartTimeSeries periods = tempDataset.getPeriods(seriesIndex);
         TwsGraphSettings sd = (TwsGraphSettings) ItemTooltipBuilder.settingsMap().get(periods.settingsKey());
         if (sd != null) {
            // When minimalPopup is set the item gets a section of its own; without it the fragment
            // has no section.
            if (minimalPopup) {
               openSection(sb);
            }

            // The x value is the item time in milliseconds, rounded to a long before formatting.
            long time = Math.round(dataset.getXValue(seriesIndex, item));
            appendTime(sb, dateFormat.format(new Date(time)));
            String seriesKey = tempDataset.getSeriesKey(seriesIndex);
            if (!enabled) {
               appendSeriesName(sb, seriesKey);
               openRows(sb);
               // plotIndex selects which market rules of the settings format the y value.
               MarketRules smd = sd.getMarketRules(plotIndex);
               appendNumber(sb, Double.valueOf(dataset.getYValue(seriesIndex, item)), smd, sd);
               closeRows(sb);
               if (minimalPopup) {
                  closeSection(sb);
               }
            }
         }
      }

      return sb.toString();
   }
}
