package norrivio.attribs.holder;

import jclient.Order;

import trader.common.tag.MenuTag;

/**
 * The order type of an order, kept by the order itself.
 */
public class OrderTypeHolder extends AttributeHolder {
	public static final OrderTypeHolder INSTANCE = new OrderTypeHolder();

	public OrderTypeHolder() {
		super(-1, null, null, -1, null, new MenuTag("Order_Type"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return order.getOrderType();
	}
}
