package norrivio;

import feature.selector.SelectorFeature;

import trader.common.tag.MenuTag;

/**
 * An attribute that is on or off; "1", "Y" and "true" decode as on.
 */
public class BooleanAttribute extends Attribute {
	protected BooleanAttribute(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	@Override
	public Object getDefaultValue() {
		return Boolean.FALSE;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		String t = text.trim();
		return Boolean.valueOf(t.equals("1") || t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("true"));
	}
}
