package com.ib.chart.charting.tooltip;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;

import org.jfree.data.xy.XYDataset;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import belvalio.chart.TwsGraphSettings;

import solleza.HmdsDataManager;
import solleza.TradingChartContext;

/**
 * Base of the chart's tooltip builders: the formats and the chart data they read, and the HTML
 * pieces a tooltip is made of. A tooltip is one section per item: a time line, the series name,
 * then a table of title and value rows.
 */
public abstract class TooltipBuilder implements TooltipGenerator {
   /**
    * Set only to build every part whatever the data holds; off in a running client.
    */
   public static boolean enabled;

   protected final DateFormat dateFormat;
   protected final HmdsDataManager dataMgr;
   protected final TradingChartContext context;
   protected final TooltipContext tooltipContext;
   protected final NumberFormat numberFormat;
   /** The index of the graph's contract, of the ones a graph compares, that the tooltip prices. */
   protected int plotIndex;

   protected TooltipBuilder(DateFormat dateFormat, HmdsDataManager dataMgr, TradingChartContext context, TooltipContext tooltipContext, NumberFormat numberFormat) {
      this.dateFormat = dateFormat;
      this.dataMgr = dataMgr;
      this.context = context;
      this.tooltipContext = tooltipContext;
      this.numberFormat = numberFormat;
   }

   /** Tooltips are built while the chart shows them. */
   public boolean hasTooltip() {
      return tooltipContext == null || tooltipContext.isEnabled();
   }

   public String generateToolTip(XYDataset dataset, int series, int item) {
      return buildTooltip(dataset, series, item, true);
   }

   protected void openSection(StringBuilder sb) {
      sb.append("<div>");
   }

   protected void closeSection(StringBuilder sb) {
      sb.append("</div>");
   }

   protected void appendTime(StringBuilder sb, String time) {
      sb.append("<b>").append(time).append("</b><br>");
   }

   protected void appendSeriesName(StringBuilder sb, String name) {
      sb.append(name).append("<br>");
   }

   protected void openRows(StringBuilder sb) {
      sb.append("<table>");
   }

   protected void closeRows(StringBuilder sb) {
      sb.append("</table>");
   }

   protected void appendRow(StringBuilder sb, String title, String value) {
      sb.append("<tr><td>").append(title).append(":</td><td>").append(value).append("</td></tr>");
   }

   /** A value row, priced by the contract's rules where the graph shows prices; none for no value. */
   protected void appendNumber(StringBuilder sb, Number value, MarketRules rules, TwsGraphSettings settings) {
      if (value == null) {
         return;
      }
      boolean price = rules != null && (settings == null || !settings.usesValueFormat());
      appendRow(sb, price ? "Price" : "Value", formatNumber(value.doubleValue(), price ? rules : null, null));
   }

   /**
    * The price rules of the graph's contract, which the graph's series are priced by; null when
    * the contract is not known. The rules key names the contract the series was queried for, which
    * the graph settings resolve.
    */
   protected MarketRules marketRulesFor(TwsGraphSettings settings, String rulesKey) {
      Instrument2 instrument = settings == null || context == null ? null : settings.getInstrument(context.getClient());
      return instrument == null ? null : instrument.getPriceFormat();
   }

   /**
    * The value as a price of the contract when there are rules, else in the given format, else as
    * a plain number.
    */
   protected String formatNumber(double value, MarketRules rules, Format format) {
      if (rules != null) {
         return rules.formatPrice(value);
      }
      return format != null ? format.format(Double.valueOf(value)) : numberFormat.format(value);
   }
}
