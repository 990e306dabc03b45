/*
 * Text attribute whose value is read from the order under this class, and which counts null or
 * zero-length text as empty.
 */
package norrivio;

import feature.selector.SelectorFeature;

import jclient.Order;

import trader.common.tag.MenuTag;

/**
 * A text attribute; empty text counts as unset.
 */
public class StringAttribute extends Attribute {
	protected StringAttribute(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	public String getValue(Order order) {
		return (String) order.getAttributes().get(getClass());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		// Only zero length counts, so whitespace such as "  " is a set value.
		return value == null || value.toString().length() == 0;
	}
}
