package com.ib.chart.charting.tooltip;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jfree.data.xy.XYDataset;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;

/**
 * Base of the tooltips of a chart's items. The graph settings that the series of the chart's
 * data sets name by their settings key are kept in one map, which the builders look them up in.
 */
public abstract class ItemTooltipBuilder extends TooltipBuilder {
   private static final Map SETTINGS = Collections.synchronizedMap(new HashMap());

   protected ItemTooltipBuilder(DateFormat dateFormat, HmdsDataManager dataMgr, TradingChartContext context, TooltipContext tooltipContext) {
      super(dateFormat, dataMgr, context, tooltipContext, NumberFormat.getNumberInstance());
   }

   /**
    * @return the graph settings by settings key, as the series of the data sets name them
    */
   public static Map settingsMap() {
      return SETTINGS;
   }

   /** The time of the item, rounded to the millisecond, in the chart's date format. */
   public String formatTime(XYDataset dataset, int series, int item) {
      return dateFormat.format(new Date(Math.round(dataset.getXValue(series, item))));
   }
}
