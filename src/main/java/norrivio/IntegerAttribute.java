/*
 * Whole-number attribute that reads each order's value under this class and treats null or
 * Integer.MAX_VALUE as empty. User text goes through parse, then validate, in parseText, which
 * needs a non-null order. Negatives pass only when the constructor's flag allows them. decodeValue
 * reads message fields and reports failures as Filter.
 */
package norrivio;

import feature.selector.SelectorFeature;

import jclient.Order;

import jutils.AdjustmentSettings;

import syvivio.Category;
import syvivio.OrderTypes;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

/**
 * A whole-number attribute. Integer.MAX_VALUE marks an unset value.
 */
public class IntegerAttribute extends Attribute {
	/**
	 * Fixed at construction; validate consults it only for set values.
	 */
	private final boolean m_allowsNegative;

	protected IntegerAttribute(int id, String category, SelectorFeature feature, int columnId, boolean allowsNegative, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
		m_allowsNegative = allowsNegative;
	}

	/**
	 * Same as the other constructor but takes a Category instead of a category string.
	 */
	protected IntegerAttribute(int id, Category category, SelectorFeature feature, int columnId, boolean allowsNegative, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
		m_allowsNegative = allowsNegative;
	}

	public boolean allowsNegative() {
		return m_allowsNegative;
	}

	public int getValue(Order order) {
		return order.getAttributes().getInt(getClass());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		return value == null || ((Integer) value).intValue() == Integer.MAX_VALUE;
	}

	/**
	 * Blank text is unset.
	 */
	public int parse(String text, Order order) throws FilterException {
		if (AdjustmentSettings.isBlank(text)) {
			return Integer.MAX_VALUE;
		}
		try {
			// Text such as "12.5", or digits beyond the int range, throws NumberFormatException
			// here and becomes Invalid_number.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			throw FilterException.create("Invalid_number");
		}
	}

	/**
	 * The value of the text where no order is at hand; blank text is unset.
	 */
	public int parse(String text) throws FilterException {
		return parse(text, null);
	}

	/**
	 * Rejects negative values unless the attribute allows them; unset always passes.
	 */
	protected void validate(int value, Order order, OrderTypes types) throws FilterException {
		// With negatives not allowed, "-3" fails here with Invalid_value, while blank text parses
		// to MAX_VALUE and is skipped.
		if (value != Integer.MAX_VALUE && value < 0 && !m_allowsNegative) {
			throw FilterException.create("Invalid_value");
		}
	}

	@Override
	public Object parseText(String text, Order order) throws FilterException {
		int value = parse(text, order);
		validate(value, order, order.getOrderType());
		return Integer.valueOf(value);
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			// Trims before parsing, so " 7 " decodes as 7.
			return Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
			throw new Filter("not a number for " + getKey() + ": " + text);
		}
	}
}
