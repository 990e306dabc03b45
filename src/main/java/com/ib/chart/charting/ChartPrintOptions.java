package com.ib.chart.charting;

/**
 * The painter a printed copy of a chart draws with. DEFAULT prints the chart in the colors it
 * shows on screen.
 */
public class ChartPrintOptions extends ChartPainter {
    public static final ChartPrintOptions DEFAULT = new ChartPrintOptions();
}
