package norrivio.attribs;

import trader.common.tag.MenuTag;

/**
 * The stock price a pegged to stock order starts from.
 */
public class StockRefPrice extends PriceAttribute {
	public static final StockRefPrice INSTANCE = new StockRefPrice();

	public StockRefPrice() {
		super(-1, null, null, 3147, true, null, new MenuTag("Stock_Ref_Price"));
	}
}
