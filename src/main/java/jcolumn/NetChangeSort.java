/*
 * The sort key is the last price minus the close price for the row's order.
 */
package jcolumn;

import jclient.PriceMath;
import jclient.RowType;
import trader.common.PriceUtil;

class NetChangeSort extends jcolumn.sort.SortColumn
{

    @Override
    public double getSortValue(RowType rowtype)
    {
        double d1;
        // A null row, a missing order, or an invalid last or close price each yields
        // Double.MAX_VALUE. Example: last 12.5 and close 12.0 give 0.5.
        if(rowtype == null)
            d1 = Double.MAX_VALUE;
        else
            d1 = PriceUtil.lastPrice(rowtype.getOrder());
        if(rowtype != null && rowtype.getOrder() != null)
        {
            if(!PriceMath.isValidPrice(d1))
                return Double.MAX_VALUE;
            if(PriceMath.isValidPrice(rowtype.getOrder().getMarketData().getClosePrice()))
                return d1 - rowtype.getOrder().getMarketData().getClosePrice();
        }
        return Double.MAX_VALUE;
    }
}
