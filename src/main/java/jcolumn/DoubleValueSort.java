/*
 * The sort key is the row security's numeric value; rows without a security get Double.MAX_VALUE,
 * so they sort as the largest.
 */
package jcolumn;

import jclient.Order;
import jclient.RowType;

class DoubleValueSort extends jcolumn.sort.NumericRowComparator
{

    @Override
    public double numericKey(RowType rowtype)
    {
        Order instrument;
        if((instrument = rowtype.getSecurity()) == null)
        {
            return Double.MAX_VALUE;
        } else
        {
            return rowtype.getSecurity().getNumericValue();
        }
    }
}
