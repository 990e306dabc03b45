/*
 * Exposes the trailing amount an order holds in its own field as an attribute, used only for
 * trailing order types.
 */
package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attributes;

import syvivio.OrderContext;

import trader.common.tag.MenuTag;

/**
 * The trailing amount of a trailing order, kept by the order itself.
 */
public class TrailingAmountHolder extends AttributeHolder {
	public static final TrailingAmountHolder INSTANCE = new TrailingAmountHolder();

	public TrailingAmountHolder() {
		super(-1, null, null, -1, null, new MenuTag("Trailing_Amount"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return Double.valueOf(order.getTrailingAmount());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		// Double.MAX_VALUE means no amount is set, so AttributeHolder.appendTo writes nothing for
		// it.
		return value == null || ((Double) value).doubleValue() == Double.MAX_VALUE;
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
		// The null check makes an order without a type not applicable instead of failing.
		return super.isApplicable(order, attributes, context) && order.getOrderType() != null && order.getOrderType().isTrailing();
	}
}
