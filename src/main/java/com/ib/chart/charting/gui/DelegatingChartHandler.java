/*
 * Mouse tool that can forward refresh requests to a host. When built directly from a plot and
 * chart it has no host, and refresh then does nothing.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;

public class DelegatingChartHandler extends ChartMouseTool {
   public DelegatingChartHandler(ChartPlot plot, ChartModel chart) {
      super(plot, chart);
      handler = null;
   }

   public DelegatingChartHandler(ChartPlotHost handler) {
      super(handler.getPlot(), handler.getChart());
      this.handler = handler;
   }

   protected void refresh() {
      if (handler != null)
         handler.refresh();
   }

   private final ChartPlotHost handler;
}
