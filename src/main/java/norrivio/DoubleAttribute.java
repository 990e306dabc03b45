/*
 * Decimal attribute that reads each order's value under this class, treats null or
 * Double.MAX_VALUE as empty, and turns that sentinel into null text when formatting. User text
 * goes through parse, then validate, in parseText, which needs a non-null order for its order
 * type; message fields go through decodeValue, which reports failures as Filter.
 */
package norrivio;

import java.text.NumberFormat;
import java.util.Locale;

import feature.selector.SelectorFeature;

import jclient.Order;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

/**
 * A decimal attribute. Double.MAX_VALUE marks an unset value.
 */
public class DoubleAttribute extends Attribute {
	/**
	 * Plain decimals, up to eight places, without grouping.
	 */
	protected static final NumberFormat formatter = NumberFormat.getInstance(Locale.US);

	static {
		// Without grouping 1234.5 formats as "1234.5" rather than "1,234.5"; eight places round
		// 0.123456789 to "0.12345679".
		formatter.setGroupingUsed(false);
		formatter.setMaximumFractionDigits(8);
	}

	protected DoubleAttribute(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	public double getValue(Order order) {
		// The value is keyed by the runtime class, so each subclass reads its own slot in the
		// order's attributes.
		return order.getAttributes().getDouble(getClass());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		return value == null || ((Double) value).doubleValue() == Double.MAX_VALUE;
	}

	/**
	 * The order's value as text, or null when unset.
	 */
	public String format(MarketRules rules, Order order) {
		double value = getValue(order);
		return value == Double.MAX_VALUE ? null : formatter.format(value);
	}

	/**
	 * Blank text is unset.
	 */
	public double parse(String text, Order order) throws FilterException {
		if (AdjustmentSettings.isBlank(text)) {
			return Double.MAX_VALUE;
		}
		try {
			// parseDouble also accepts "NaN" and "Infinity"; validate is what refuses them.
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw FilterException.create("Invalid_number");
		}
	}

	/**
	 * The value of the text where no order is at hand; blank text is unset.
	 */
	public double parse(String text) throws FilterException {
		return parse(text, null);
	}

	public void validate(double value, Order order, OrderTypes types) throws FilterException {
		// Double.MAX_VALUE is finite, so an unset value passes this check.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw FilterException.create("Invalid_number");
		}
	}

	@Override
	public Object parseText(String text, Order order) throws FilterException {
		double value = parse(text, order);
		validate(value, order, order.getOrderType());
		return Double.valueOf(value);
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// A bad field here throws Filter with the key and text, not the FilterException that
			// parse throws.
			return Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			throw new Filter("not a number for " + getKey() + ": " + text);
		}
	}
}
