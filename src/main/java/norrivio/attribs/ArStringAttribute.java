package norrivio.attribs;

import feature.selector.SelectorFeature;

import jclient.Order;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * A text attribute that holds a list, one entry per level, separated by commas.
 */
public class ArStringAttribute extends StringAttribute {
	protected ArStringAttribute(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	/**
	 * The entries of the order's value; none when unset.
	 */
	public String[] getValues(Order order) {
		String value = getValue(order);
		if (isEmptyValue(value)) {
			return new String[0];
		}
		String[] values = value.split(",");
		for (int i = 0; i < values.length; i++) {
			values[i] = values[i].trim();
		}
		return values;
	}
}
