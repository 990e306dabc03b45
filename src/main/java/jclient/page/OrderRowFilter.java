package jclient.page;

import trader.common.data.table.OrderRow;
import jtable.layout.RowFilter;
import jclient.RowType;

/**
 * Lets only order rows into a page.
 */
class OrderRowFilter implements RowFilter
{
    public boolean accept(RowType row)
    {
        return row instanceof OrderRow;
    }
}
