package norrivio.attribs;

import norrivio.DoubleAttribute;

import javax.swing.JOptionPane;

import ji18n.Language;

import jclient.Order;

import syvivio.OrderTypes;

import trader.common.FilterException;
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
	 * A volatility order needs a volatility above zero; other orders keep theirs unset.
	 */
	@Override
	public void validate(double value, Order order, OrderTypes types) throws FilterException {
		super.validate(value, order, types);
		if (types == OrderTypes.VOL && !isValid(order, value)) {
			throw FilterException.create("Invalid_volatility");
		}
	}

	/**
	 * A volatility order is sent only after the user confirms it when its volatility is above
	 * 100 percent, which is most likely a typing slip.
	 */
	public boolean needsConfirmation(Order order) {
		double value = getValue(order);
		return value != Double.MAX_VALUE && value > CONFIRM_ABOVE;
	}

	/**
	 * Asks the user whether the order is to go out at the volatility shown; value is what the entry
	 * holds, the order's own volatility where it holds none. True when the user accepts.
	 */
	public static boolean confirm(Order order, Object value) {
		Object shown = value != null ? value : Double.valueOf(INSTANCE.getValue(order));
		String message = Language.get("Volatility") + " " + shown + "% > " + CONFIRM_ABOVE + "%. "
				+ Language.get("Transmit") + "?";
		return JOptionPane.showConfirmDialog(null, message, Language.get("Volatility"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	private static final double CONFIRM_ABOVE = 100.0;
}
