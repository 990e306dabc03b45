package jcolumn;

import jclient.PriceMath;
import jclient.RowType;
import jcolumn.sort.SortColumn;
import trader.common.PriceUtil;

class PriceDifferenceSort extends SortColumn
{
  @Override
  public double computeValue(RowType row)
  //--------------------------------------------------------------------------------
  {
    // The sort key is the last price minus the open. Double.MAX_VALUE marks a row with no
    // order or an invalid price.
    double price = row == null ? Double.MAX_VALUE : PriceUtil.lastPrice(row.getOrder());
    if (row == null || row.getOrder() == null) return Double.MAX_VALUE;
    if (!PriceMath.isValid(price)) return Double.MAX_VALUE;
    return PriceMath.isValid(row.getOrder().getQuote().getOpen()) ? price - row.getOrder().getQuote().getOpen() : Double.MAX_VALUE;
  }
}
