package norrivio.attribs;

import norrivio.DoubleAttribute;

import jclient.Order;

import trader.common.tag.MenuTag;

/**
 * The volatility a volatility order is priced at, in percent.
 */
public class Volatility extends DoubleAttribute {
	public static final Volatility INSTANCE = new Volatility();

	public Volatility() {
		super(-1, null, null, -1, null, new MenuTag("Volatility"));
	}

	/**
	 * The value kept for a volatility typed as v: unset stays unset.
	 */
	public static Double valueOf(double v) {
		return Double.valueOf(v);
	}

	/**
	 * A volatility must be above zero; unset is not a volatility.
	 */
	public boolean isValid(Order order, double value) {
		return value > 0 && value != Double.MAX_VALUE;
	}

	/**
	 * A volatility order is sent only after the user confirms it when its volatility is above
	 * 100 percent, which is most likely a typing slip.
	 */
	public boolean needsConfirmation(Order order) {
		double value = getValue(order);
		return value != Double.MAX_VALUE && value > CONFIRM_ABOVE;
	}

	private static final double CONFIRM_ABOVE = 100.0;
}
