/*
 * Callback that receives the chart panel whose chart window changed.
 */
package com.ib.chart.gui;

public interface ChartWindowListener {
    public void onChartWindowChanged(ChartPanel chartPanel);
}
