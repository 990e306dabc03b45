/*
 * Assembles the CompositeTooltip for a chart from its data source. The item builder is created
 * only for a main chart, in line or bar form, and the series builder only when overlays exist. The
 * value formatter is always created from the chart settings. The composite reads the data source's
 * overlay dataset with row and series index 0.
 */
package com.ib.chart.charting.tooltip;

import solleza.TradingChartContext;

import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.data.ChartDataSource;
import com.ib.chart.execution.ExecutionTooltipFormatter;

public class TooltipFactory {
   private TooltipFactory() {
   }

   public static TooltipGenerator createTooltip(TradingChartContext context, ChartRenderer renderer, ChartDataSource dataSource, TooltipContext tooltipContext, ExecutionTooltipFormatter valueFormatter) {
      // An item tooltip exists only for a main chart; isDrawnAsLine decides which kind is
      // built. The flag variable is reused for that second choice.
      boolean goingLive = dataSource.hasMainChart();
      ItemTooltipBuilder itemTooltip = null;
      if (TooltipBuilder.enabled || goingLive) {
         goingLive = dataSource.isDrawnAsLine();
         itemTooltip = goingLive ? new LineTooltipBuilder(renderer.getDisplayDateFormat(), dataSource, context, tooltipContext) : new BarTooltipBuilder(renderer.getDisplayDateFormat(), dataSource, context, tooltipContext);
      }

      SeriesTooltipBuilder seriesTooltip = null;
      // Without overlays the series builder stays null, and the composite then leaves out its
      // overlay rows.
      if (dataSource.hasOverlays()) {
         seriesTooltip = new SeriesTooltipBuilder(renderer.getDisplayDateFormat(), dataSource, context, tooltipContext);
      }

      TooltipValueFormatter timeTooltip = new TooltipValueFormatter(dataSource.getChartSettings(), valueFormatter);
      return new CompositeTooltip(0, 0, dataSource.getOverlayDataset(), seriesTooltip, itemTooltip, timeTooltip);
   }
}
