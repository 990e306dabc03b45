/*
 * Row matcher that picks the row holding the parent of the given row's order, compared by
 * reference.
 */
package trader.common.order;

import jclient.RowType;

import trader.common.data.table.RowMatcher;

class OrderRowFilter implements RowMatcher
{
    final RowType order;

    final OrderView orderTab;

    OrderRowFilter(OrderView orderTab, RowType order)
    {
        this.orderTab = orderTab;

        this.order = order;
    }

    @Override
    public boolean matches(RowType row)
    {
        // The stored row and its security must be non-null, and so must the row being tested.
        return row.getSecurity() == order.getSecurity().getParentOrder();
    }
}
