/*
 * Turns the dated history events in a label cache into pointer annotations on a plot and records a
 * combined HTML tooltip for each date. Within each date, cash dividend and stock dividend entries
 * each get their own marker. All ex-dividend entries of that date are summed into a single marker,
 * which is added last. The package-private getters pass shared labels, the font, the price format
 * and the HTML prefix to other classes in this package.
 */
package com.ib.chart.charting.rendering;

import feature.mt.shared.history.HistoryEventType;

import solleza.LabelCache;
import solleza.xml.AdjustedEvent;
import solleza.xml.HistoryEntry;

import java.awt.Font;
import java.text.DecimalFormat;

import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.FractionalPrice;
import jutils.AdjustmentSettings;
import jutils.CalendarTime;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.HmdsPlot;

import org.jfree.chart.annotations.XYPointerAnnotation;

public class EventAnnotations {
  private static final double offset = 0.5D;

  /**
   * Built once at class load from the default color manager's trendline marker color.
   */
  private static final String htmlPrefix = "<html><body bgcolor=\"" + ChartColorMgr.DEFAULT_CHART_DISPLAY_COLOR.getChartTrendlineMarkerColor() + "\">";
  private static final String htmlSuffix = "</body></html>";
  private static final String exDividendLabel = Language.getString("Ex-Dividend_date");
  private static final String cashDividendLabel = Language.getString("Cash_dividend");
  private static final String stockDividendLabel = Language.getString("Stock_dividend");
  private static final String stockSplitLabel = Language.getString("Stock_split");
  private static final String splitDateLabel = Language.getString("Split_date");
  private static final DecimalFormat priceFormat = new DecimalFormat("###,##0.0000");
  private static final String dividendPrefix = "D ";
  private static final String splitPrefix = "S ";
  private static final int maxLabelWidth = 15;
  private static final int lineSpacing = 10;
  private static final int gapHeight = 3;
  private static final Font labelFont = new Font("SansSerif", Font.BOLD, 10);
  private static final int markerLength = 5;

  /**
   * Changes both arguments: annotations are added to chartPlot, and tooltips are written back into
   * eventLabels under each date's time key.
   */
  public static void addAnnotations(HmdsPlot chartPlot, LabelCache eventLabels, ChartPainter painter) {
    for(int i = 0; i < eventLabels.getEntries().size(); ++i) {
      AdjustedEvent item = (AdjustedEvent)eventLabels.getEntries().get(i);
      CalendarTime calCurr = new CalendarTime(item.getTimeMillis());
      String tooltipText = "";
      double exDividendTotal = 0.0D;
      boolean markerDrawn = false;

      // Entry types other than ex-dividend, cash dividend and stock dividend make createAnnotation
      // return null, so they add no marker and no tooltip text.
      for(int j = 0; j < item.getEntries().size(); ++j) {
        HistoryEntry e = item.getEntries().get(j);
        if (e.getType() == HistoryEventType.EX_DIVIDEND) {
          // ex-dividend amounts are summed into a single marker below
          exDividendTotal += e.getValue();
        } else {
          XYPointerAnnotation markerAnnot = createAnnotation(e.getType(), e.getValue(), false, calCurr, painter);
          if (markerAnnot != null) {
            markerDrawn = true;
            chartPlot.addAnnotation(markerAnnot);
            // When a date has several markers, their tooltips are joined with <p>.
            tooltipText = tooltipText + markerAnnot.getToolTipText() + "<p>";
          }
        }
      }

      // Example: entries of 0.25 and 0.10 give one marker for 0.35, while amounts that sum to
      // exactly zero give no marker.
      if (exDividendTotal != 0.0D) {
        // The ex-dividend marker draws its label only when another marker was already added for
        // this date.
        XYPointerAnnotation markerAnnot = createAnnotation(HistoryEventType.EX_DIVIDEND, exDividendTotal, markerDrawn, calCurr, painter);
        chartPlot.addAnnotation(markerAnnot);
        tooltipText = tooltipText + markerAnnot.getToolTipText();
      }

      // The text is written only when AdjustmentSettings.hasText accepts it.
      if (AdjustmentSettings.hasText(tooltipText)) eventLabels.put(calCurr.getTimeKey(), tooltipText);
    }

  }

  /**
   * Returns null for any type other than the three dividend kinds.
   */
  private static XYPointerAnnotation createAnnotation(HistoryEventType type, double value, boolean drawLabel, CalendarTime date, ChartPainter painter) {
    if (type == HistoryEventType.EX_DIVIDEND) {
      return new ExDividendAnnotation(value, date, drawLabel, painter);
    } else if (type == HistoryEventType.CASH_DIVIDEND) {
      return new CashDividendAnnotation(value, date, drawLabel, painter);
    } else if (type == HistoryEventType.STOCK_DIVIDEND) {
      return new StockDividendAnnotation(value, date, drawLabel, painter);
    }

    return null;
  }

  /**
   * Joins the whole and fraction parts from FractionalPrice with a colon.
   */
  public static String formatFraction(double price) {
    FractionalPrice fmtPrice = new FractionalPrice(price);
    return fmtPrice.getWhole() + ":" + fmtPrice.getFraction();
  }

  static Font getLabelFont() {
    return labelFont;
  }

  static String getHtmlPrefix() {
    return htmlPrefix;
  }

  static String getCashDividendLabel() {
    return cashDividendLabel;
  }

  static String getExDividendLabel() {
    return exDividendLabel;
  }

  static DecimalFormat getPriceFormat() {
    return priceFormat;
  }

  static String getStockDividendLabel() {
    return stockDividendLabel;
  }

  static String getSplitDateLabel() {
    return splitDateLabel;
  }

  static String getStockSplitLabel() {
    return stockSplitLabel;
  }
}
