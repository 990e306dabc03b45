package norrivio.attribs.holder;

import jclient.Order;

import trader.common.tag.MenuTag;

/**
 * The size of an order, kept by the order itself.
 */
public class SizeHolder extends AttributeHolder {
	public static final SizeHolder INSTANCE = new SizeHolder();

	public SizeHolder() {
		super(-1, null, null, -1, null, new MenuTag("Size"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return Integer.valueOf(order.getSize());
	}
}
