package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartPainter;

import belvalio.chart.TwsChartSettings;

/**
 * Ties a new price axis to its chart: the axis builds its tick units and takes the paints of the
 * chart window's colors. ChartAxis calls it last in its constructor; the label follows the chart
 * settings by itself (ChartAxis.getLabel).
 */
class AxisBinder
{
    static void bind(ChartAxis axis, TwsChartSettings settings, ChartPainter painter)
    {
        axis.configureAxis();
        RangeAxisFactory.styleAxis(axis, axis.getChartModel().getConfig(), painter);
    }
}
