package com.ib.chart.charting.rendering;

import jutils.CalendarTime;

import com.ib.chart.charting.ChartPainter;

/**
 * Marks the payment of a cash dividend with its amount.
 */
public class CashDividendAnnotation extends EventMarkerAnnotation {
  public CashDividendAnnotation(double amount, CalendarTime date, boolean stacked, ChartPainter painter) {
    super("D", row(EventAnnotations.getCashDividendLabel(), EventAnnotations.getPriceFormat().format(amount)) + "<br>" + date,
        date.getTimeInMillis(), stacked, painter);
  }
}
