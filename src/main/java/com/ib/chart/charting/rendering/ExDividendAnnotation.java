package com.ib.chart.charting.rendering;

import jutils.CalendarTime;

import com.ib.chart.charting.ChartPainter;

/**
 * Marks an ex-dividend date with the summed dividend amount of that date.
 */
public class ExDividendAnnotation extends EventMarkerAnnotation {
  public ExDividendAnnotation(double amount, CalendarTime date, boolean stacked, ChartPainter painter) {
    super("D", row(EventAnnotations.getExDividendLabel(), EventAnnotations.getPriceFormat().format(amount)) + "<br>" + date,
        date.getTimeInMillis(), stacked, painter);
  }
}
