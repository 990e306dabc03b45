/*
 * Produces a sort key equal to the percentage change of an order's last price from its quote's
 * open price.
 */
package jcolumn;

import jclient.PriceMath;
import jclient.RowType;
import jcolumn.sort.SortColumn;
import trader.common.PriceUtil;

class PriceDifferencePercentSort extends SortColumn
//--------------------------------------------------------------------------------
{

	@Override
	public double computeValue(RowType row)
	//--------------------------------------------------------------------------------
	{
		double price = row == null ? Double.MAX_VALUE : PriceUtil.lastPrice(row.getOrder());
		// A row that is null or has no order gets Double.MAX_VALUE, the largest key.
		if (row == null || row.getOrder() == null)
			return Double.MAX_VALUE;

		// An invalid last price or an invalid open price also yields Double.MAX_VALUE, so every
		// row lacking data gets the same key.
		if (!PriceMath.isValid(price))
			return Double.MAX_VALUE;

		// With last 101.5 and open 100.0, this gives (101.5 - 100.0) / 100.0 * 100 = 1.5.
		return PriceMath.isValid(row.getOrder().getQuote().getOpen()) ? (price - row.getOrder().getQuote().getOpen()) / row.getOrder().getQuote().getOpen() * 100 : Double.MAX_VALUE;
	}
}
