package norrivio.attribs;

import java.text.NumberFormat;

import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * The number of shares an order for a money amount buys, which may be a fraction.
 */
public class MonetaryValueShares extends DoubleAttribute {
	public static final MonetaryValueShares INSTANCE = new MonetaryValueShares();

	private static final int FRACTION_DIGITS = 4;

	public MonetaryValueShares() {
		super(-1, null, null, -1, null, new MenuTag("Monetary_Value_Shares"));
	}

	/**
	 * Shares with up to four decimals, without trailing zeros; empty when unset.
	 */
	public static String format(double shares) {
		if (shares == Double.MAX_VALUE) {
			return "";
		}
		NumberFormat format = NumberFormat.getInstance();
		format.setGroupingUsed(false);
		format.setMaximumFractionDigits(FRACTION_DIGITS);
		return format.format(shares);
	}
}
