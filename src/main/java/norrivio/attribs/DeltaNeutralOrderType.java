package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Filter;

import syvivio.OrderTypes;

import trader.common.tag.MenuTag;

/**
 * The order type of the delta neutral hedge of a volatility order; unset means no hedge.
 */
public class DeltaNeutralOrderType extends Attribute {
	public static final DeltaNeutralOrderType INSTANCE = new DeltaNeutralOrderType();

	public DeltaNeutralOrderType() {
		super(-1, (String) null, null, -1, null, new MenuTag("Delta_neutral_order_type"));
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		OrderTypes type = OrderTypes.fromCode(text);
		if (OrderTypes.isUndefined(type)) {
			throw new Filter("not an order type for " + getKey() + ": " + text);
		}
		return type;
	}
}
