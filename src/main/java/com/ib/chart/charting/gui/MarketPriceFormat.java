package com.ib.chart.charting.gui;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

/** Delegates its formatting to MarketRules; without rules, plain Double formatting is used. */
public class MarketPriceFormat extends NumberFormat {
    private final MarketRules formatter;

    public MarketPriceFormat(MarketRules formatter) {
        this.formatter = formatter;
    }

    /** Format an number directly into a StringBuffer.*/
    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        // A null MarketRules is allowed; the value then falls back to Double.toString, e.g. 1.25
        // gives "1.25".
        String s = (formatter == null) ? Double.toString( number) : formatter.formatPrice(number);
        return(toAppendTo.append( s) );
    }

    /** Long is cast as a double and formatted per TWS.*/
    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        // Long values go through the double path, so values beyond 2^53 can lose precision.
        return format((double) number, toAppendTo, pos);
    }

    /** Parse is not implemented.*/
    @Override
    public Number parse(String source, ParsePosition parsePosition) {
        AdjustmentSettings.logMessage("PARSE NOT IMPLEMENTED, NULL RETURNED!!!");
        // The parse position is not advanced, so the single-argument NumberFormat.parse throws
        // ParseException.
        return(null);
    }
}
