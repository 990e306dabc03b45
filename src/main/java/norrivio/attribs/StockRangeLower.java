package norrivio.attribs;

import trader.common.tag.MenuTag;

/**
 * The stock price below which a pegged to stock or volatility order is cancelled.
 */
public class StockRangeLower extends PriceAttribute {
	public static final StockRangeLower INSTANCE = new StockRangeLower();

	public StockRangeLower() {
		super(-1, null, null, 3145, true, null, new MenuTag("Stock_Range_Lower"));
	}
}
