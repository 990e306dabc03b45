/*
 * Exposes the stop price an order holds in its own field as an attribute, rather than in its
 * Attributes.
 */
package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attributes;

import syvivio.OrderContext;

import trader.common.tag.MenuTag;

/**
 * The stop price of an order, kept by the order itself.
 */
public class StopPriceHolder extends AttributeHolder {
	public static final StopPriceHolder INSTANCE = new StopPriceHolder();

	public StopPriceHolder() {
		super(-1, null, null, -1, null, new MenuTag("Stop_Price"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return Double.valueOf(order.getStopPrice());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		// Double.MAX_VALUE marks a price not set, so AttributeHolder.appendTo leaves it out.
		return value == null || ((Double) value).doubleValue() == Double.MAX_VALUE;
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
		// A null order type counts as not applicable rather than failing.
		return super.isApplicable(order, attributes, context) && order.getOrderType() != null && order.getOrderType().hasStopPrice();
	}
}
