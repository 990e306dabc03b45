/*
 * Derives a display value from an execution's total shares and formats it, with Double.MAX_VALUE
 * as the no-value marker that formats as an empty string.
 */
package talrenex.calc;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import talrenex.Execution;

import jutils.AdjustmentSettings;

public class ValueCalc {

	private static final NumberFormat priceFormat = new DecimalFormat("########0.00");

	private ValueCalc() {}
	
	public static double computeValue(final Execution e) {

		double value;

		if (isValid(e)) {
			value = e.getTotalShares();
			// Values within 0.001 of zero, such as -0.0004, become 0, so they format as "0.00"
			// rather than "-0.00".
			if (value != Double.MAX_VALUE && AdjustmentSettings.approxEquals(value, 0.0, 0.001)) { 
				value = 0; // generate positive zero
			}
		} else {
			value = Double.MAX_VALUE;
		}
		return value;
	}

    public static String formatValue(final double x) {
        return (x != Double.MAX_VALUE ? priceFormat.format(x) : "");
    }

	private static boolean isValid(final Execution e) {
		return e != null && 
		! e.isPrimary() && 
				e.getPriceType().isValid();
	}
}
