package trader.common.page;

import jclient.OrderData;
import jclient.RowType;

/**
 * A row filter of a page: the rows of the order data it shows are those the predicate accepts.
 */
public class PageFilter
{
    private final RowPredicate predicate;

    public PageFilter(RowPredicate predicate)
    {
        this.predicate = predicate;
    }

    public boolean accepts(RowType row, OrderData data)
    {
        return predicate.test(row, data);
    }
}
