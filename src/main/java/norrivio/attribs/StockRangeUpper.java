package norrivio.attribs;

import trader.common.tag.MenuTag;

/**
 * The stock price above which a pegged to stock or volatility order is cancelled.
 */
public class StockRangeUpper extends PriceAttribute {
	public static final StockRangeUpper INSTANCE = new StockRangeUpper();

	public StockRangeUpper() {
		super(-1, null, null, 3146, true, null, new MenuTag("Stock_Range_Upper"));
	}
}
