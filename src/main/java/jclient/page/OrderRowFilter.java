package jclient.page;

import jclient.OrderRow;
import jclient.RowFilter;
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
