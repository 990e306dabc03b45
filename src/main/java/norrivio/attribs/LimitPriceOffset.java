package norrivio.attribs;

import trader.common.tag.MenuTag;

/**
 * The offset of the limit price from the stop price of a trailing stop limit order.
 */
public class LimitPriceOffset extends PriceAttribute {
	public static final LimitPriceOffset INSTANCE = new LimitPriceOffset();

	public LimitPriceOffset() {
		super(-1, null, null, -1, true, null, new MenuTag("Limit_Price_Offset"));
	}
}
