/*
 * Static formatting helpers built on three shared DecimalFormats, plus item-summary lookup and the
 * building of a notification from FieldDecoder fields 58 and 1. Price and plain formats use fixed
 * '.' and ',' symbols, so their output does not follow the default locale, while the whole-number
 * format keeps the default symbols.
 */
package jalrotor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import jfix.FieldDecoder;

import ji18n.Language;

public class NumberFormats {

    public static ItemDescriptor getAccountData(String s) {
        // A null key returns null before the lookup, since the registry's Hashtable would throw on
        // it.
        if(s == null)
            return null;
        AccountItem accountitem = AccountItem.find(s);
        return accountitem == null ? null : accountitem.createSummary();
    }

    // Double.MAX_VALUE marks an unset value
    public static String formatPrice(double d) {
        if(d == Double.MAX_VALUE)
            return "";
        else
            return priceFormat.format(d);
    }

    public static String formatInt(int i) {
        return wholeFormat.format(i);
    }

    /**
     * A numeric string is reformatted, "1234.5" giving "1,234.50"; a string that does not parse is
     * returned unchanged.
     */
    public static String formatParsed(String s) {
        if(!AccountColumn.flagged && s == null)
            return null;
        try {
            return formatPrice(Double.parseDouble(AccountColumn.flagged ? s : s));
        }
        catch(NumberFormatException _ex) {
            return s;
        }
    }

    public static String formatGrouped(double d, boolean flag) {
        // flag selects the grouped format: 1234.5 gives "1,234.50" with true and "1234.50" with
        // false.
        return (flag ? priceFormat : plainFormat).format(d);
    }

    public static String formatNullable(double d, boolean flag) {
        // i is 0 only for exactly Double.MAX_VALUE, which then yields null; positive infinity is
        // greater and gives 1.
        int i = d > Double.MAX_VALUE ? 1 : d == Double.MAX_VALUE ? 0 : -1;
        if(!AccountColumn.flagged) {
            if(i == 0)
                return null;
            else
                i = flag ? 1 : 0;
        }
        return (i != 0 ? priceFormat : plainFormat).format(d);
    }

    // cuts the formatted value to as many decimals as the sample string has
    public static String trimDecimals(double d, String s) {
        DecimalFormat decimalformat = priceFormat;
        DecimalFormat decimalformat1 = decimalformat;
        String s1 = decimalformat.format(d);
        String s2 = s1;
        char c = decimalformat1.getDecimalFormatSymbols().getDecimalSeparator();
        int i = s.indexOf(c);
        int j = s2.indexOf(c);
        int k = j;
        if(!AccountColumn.flagged) {
            if(k < 0)
                return s2;
            k = i;
        }
        if(!AccountColumn.flagged) {
            if(k < 0)
                return s2.substring(0, j);
            k = s.length() - i - 1;
        }
        if(k < s2.length() - j - 1)
            s2 = s2.substring(0, j + k + 1);
        if(AccountColumn.flagged)
            s2 = s2.substring(0, j);
        return s2;
    }

    public static feature.messages.NotificationMessage buildMessage(FieldDecoder fielddecoder) {
        // Field 58 is the key for both the caption and the message text, and field 1 fills the
        // "for_account" line.
        String s = fielddecoder.getField(58);
        String s1 = Language.getCaption(s);
        // Line breaks become <br> so the text can be shown as HTML; the same body is passed twice
        // to the message.
        String s2 = jutils.AdjustmentSettings.replaceLineBreaks(Language.getMessage(s), "<br>") + "<br><br>" + Language.format("for_account", new String[] {
            fielddecoder.getField(1)
        });
        return new feature.messages.NotificationMessage(s, s2, s2, s1);
    }

    private static final DecimalFormat priceFormat;
    private static final DecimalFormat wholeFormat;
    private static final DecimalFormat plainFormat;

    static {
        // Price and plain formats keep 2 to 5 decimals, so 3 gives "3.00" and 0.123456 rounds to
        // "0.12346"; only the price format groups thousands.
        DecimalFormatSymbols decimalformatsymbols = new DecimalFormatSymbols();
        decimalformatsymbols.setDecimalSeparator('.');
        decimalformatsymbols.setGroupingSeparator(',');
        priceFormat = new DecimalFormat();
        priceFormat.setDecimalFormatSymbols(decimalformatsymbols);
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(5);
        priceFormat.setGroupingUsed(true);
        priceFormat.setGroupingSize(3);
        // No fraction digits, so 1234 gives "1,234" in locales whose grouping separator is a
        // comma.
        wholeFormat = new DecimalFormat();
        wholeFormat.setMaximumFractionDigits(0);
        wholeFormat.setGroupingUsed(true);
        wholeFormat.setGroupingSize(3);
        plainFormat = new DecimalFormat();
        plainFormat.setDecimalFormatSymbols(decimalformatsymbols);
        plainFormat.setMinimumFractionDigits(2);
        plainFormat.setMaximumFractionDigits(5);
        plainFormat.setGroupingUsed(false);
    }
}
