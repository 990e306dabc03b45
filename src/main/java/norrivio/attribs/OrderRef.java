package norrivio.attribs;

import norrivio.StringAttribute;

import trader.common.tag.MenuTag;

/**
 * A reference the user gives the order.
 */
public class OrderRef extends StringAttribute {
	public static final OrderRef INSTANCE = new OrderRef();

	public OrderRef() {
		super(-1, null, null, 3148, null, new MenuTag("Order_Ref"));
	}
}
