package jcolumn;

import jclient.Order;
import jclient.RowType;

/**
 * Sorts by the security's formatted size; rows without a security get a null key.
 */
class ValueTextSort extends jcolumn.sort.StringRowComparator
{

    @Override
    public String stringKey(RowType rowtype)
    {
        Order instrument;
        if((instrument = rowtype.getSecurity()) == null)
        {
            return null;
        } else
        {
            return rowtype.getSecurity().getFormatter().format(rowtype.getSecurity().getQuantity());
        }
    }
}
