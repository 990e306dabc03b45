package norrivio;

import feature.selector.SelectorFeature;

import jclient.Order;

import syvivio.Category;

import trader.common.tag.MenuTag;

/**
 * An attribute whose values are the constants of an enum type, shown by their own labels.
 */
public abstract class IEnumAttributeAdapter<E> extends Attribute {
	protected IEnumAttributeAdapter(int id, Category category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	public abstract String getDisplayValue(E value);

	public abstract Class getEnumType();

	@Override
	public boolean isApplicable(Order order) {
		return super.isApplicable(order);
	}

	@Override
	public String getDisplayText(Object value) {
		return isEmptyValue(value) ? "" : getDisplayValue((E) value);
	}
}
