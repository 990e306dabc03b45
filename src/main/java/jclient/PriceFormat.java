package jclient;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jutils.AdjustmentSettings;

/**
 * Formats the prices of the session: with the number of decimals that the price's precision
 * gives, else with as many as the price has. A price that is not set (Double.MAX_VALUE) shows as
 * an empty text.
 */
public class PriceFormat {

    /** The most decimals a price shows. */
    private static final int MAX_DECIMALS = 10;

    /**
     * The price as text.
     *
     * @param price the price; Double.MAX_VALUE or NaN for none
     * @param precision the decimals to show; a negative one or Integer.MAX_VALUE shows the price's
     *            own decimals
     * @param instrumentType the type of the instrument (the caller normalizes fractional types)
     * @param symbol the instrument's symbol
     */
    public String format(double price, int precision, Object instrumentType, String symbol) {
        if (!AdjustmentSettings.isValid(price)) {
            return "";
        }
        if (precision < 0 || precision == Integer.MAX_VALUE) {
            return AdjustmentSettings.formatNumber(price);
        }
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        int decimals = Math.min(precision, MAX_DECIMALS);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(price);
    }
}
