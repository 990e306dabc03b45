/*
 * Turns the "BASE" pseudo-currency of market value rows into text: a localized total label for
 * display, or the user's real base currency code. Any other label passes through unchanged.
 */
package jalrotor.marketvalue;

import jclient.AppContext;

import ji18n.Language;

public class CurrencyLabels {
    private static final String TOTAL_LABEL = Language.get("Total");    
    private static final String BASE_TOTAL_LABEL = TOTAL_LABEL + " (" + Language.get("in_Base") + ")";

    /**
     * With base currency "EUR", "BASE" becomes the localized "Total" plus " (in EUR)"; with no
     * base currency it becomes the localized in-base label.
     */
    public static String toTotalLabel(String currencyLabel) {    	
    	String baseCurrency = AppContext.instance().getUser().getBaseCurrency();
    	if ("BASE".equals(currencyLabel))
    		return baseCurrency != null ? TOTAL_LABEL + " (in " + baseCurrency + ")" : BASE_TOTAL_LABEL;
    	return currencyLabel;
    }

    /**
     * Returns "BASE" itself when the user has no base currency.
     */
    public static String resolveCurrency(String currencyLabel) {
        if ("BASE".equals(currencyLabel)) {
            String baseCurrency = AppContext.instance().getUser().getBaseCurrency();
            if (baseCurrency != null) {
                return baseCurrency;
            }
        }
        return currencyLabel;
    }

}
