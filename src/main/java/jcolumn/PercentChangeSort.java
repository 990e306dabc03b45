/*
 * The sort key is the percentage change of the last price relative to the close price for the
 * row's order.
 */
package jcolumn;

import jclient.PriceMath;
import jclient.RowType;
import trader.common.PriceUtil;

class PercentChangeSort extends jcolumn.sort.SortColumn
{

    @Override
    public double getSortValue(RowType rowtype)
    {
        double d2;
        // A null row, a missing order, or an invalid last or close price each returns
        // Double.MAX_VALUE, so such rows sort as the largest.
        if(rowtype == null)
            d2 = Double.MAX_VALUE;
        else
            d2 = PriceUtil.lastPrice(rowtype.getOrder());
        if(rowtype != null && rowtype.getOrder() != null)
        {
            if(!PriceMath.isValidPrice(d2))
                return Double.MAX_VALUE;
            if(PriceMath.isValidPrice(rowtype.getOrder().getMarketData().getClosePrice()))
            {
                // Example: last 11 and close 10 give (11 - 10) / 10 * 100 = 10.
                d2 = ((d2 - rowtype.getOrder().getMarketData().getClosePrice()) / rowtype.getOrder().getMarketData().getClosePrice()) * 100D;
            } else
            {
                return Double.MAX_VALUE;
            }
        } else
        {
            return Double.MAX_VALUE;
        }
        return d2;
    }
}
