package com.ib.chart.charting.rendering;

import jutils.CalendarTime;

import com.ib.chart.charting.ChartPainter;

/**
 * Marks a stock dividend, shown as a split: its ratio as whole and fraction parts, e.g. 3:2, and
 * the split date.
 */
public class StockDividendAnnotation extends EventMarkerAnnotation {
  public StockDividendAnnotation(double ratio, CalendarTime date, boolean stacked, ChartPainter painter) {
    super("S", EventAnnotations.getStockDividendLabel() + "<br>" + row(EventAnnotations.getStockSplitLabel(), EventAnnotations.formatFraction(ratio))
        + "<br>" + row(EventAnnotations.getSplitDateLabel(), date.toString()), date.getTimeInMillis(), stacked, painter);
  }
}
