package norrivio.attribs;

import feature.selector.SelectorFeature;

import jclient.Order;

import jutils.AdjustmentSettings;

import norrivio.Attribute;
import norrivio.Filter;

import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

/**
 * A price attribute, read and shown by the market rules of the order's contract.
 * Double.MAX_VALUE marks an unset price.
 */
public class PriceAttribute extends Attribute {
	private final boolean m_allowsNegative;

	protected PriceAttribute(int id, String category, SelectorFeature feature, int columnId, boolean allowsNegative, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
		m_allowsNegative = allowsNegative;
	}

	public double getValue(Order order) {
		return order.getAttributes().getDouble(getClass());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		return value == null || ((Double) value).doubleValue() == Double.MAX_VALUE;
	}

	/**
	 * The order's price as the market rules show it, or null when unset.
	 */
	public String format(Order order) {
		double value = getValue(order);
		return value == Double.MAX_VALUE ? null : order.getInstrument().getMarketRules().formatValue(value);
	}

	protected double parse(String text, Order order) throws FilterException {
		return AdjustmentSettings.isBlank(text) ? Double.MAX_VALUE : order.getInstrument().getMarketRules().parsePrice(text, order);
	}

	/**
	 * Rejects negative prices unless the attribute allows them; unset always passes.
	 */
	public void validate(double value, Order order, OrderTypes types) throws FilterException {
		if (value != Double.MAX_VALUE && value < 0 && !m_allowsNegative) {
			throw FilterException.create("Invalid_price");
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
			return Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			throw new Filter("not a price for " + getKey() + ": " + text);
		}
	}
}
