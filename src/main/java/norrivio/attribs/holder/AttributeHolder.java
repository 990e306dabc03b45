package norrivio.attribs.holder;

import feature.selector.SelectorFeature;

import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.MenuTag;

/**
 * An attribute whose value the order holds in a field of its own, such as its limit price or its
 * side, rather than in its Attributes.
 */
public abstract class AttributeHolder extends Attribute {
	protected AttributeHolder(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		super(id, category, feature, columnId, helpTopic, tag);
	}

	/**
	 * The order's own value for the attribute.
	 */
	public abstract Object getOrderValue(Order order);

	@Override
	public void appendTo(Order order, StringBuffer buffer) {
		Object value = getOrderValue(order);
		if (!isEmptyValue(value)) {
			buffer.append(' ').append(getKey()).append('=').append(getDisplayText(value));
		}
	}

	/**
	 * The attributes that count for the order: the ones given, or the order's own when none are
	 * given.
	 */
	public static Attributes resolve(Order order, Attributes attributes) {
		return attributes != null ? attributes : order.getAttributes();
	}
}
