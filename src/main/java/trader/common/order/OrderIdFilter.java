/*
 * Row matcher that accepts rows whose security is the same Order object as the one supplied, by
 * reference identity.
 */
package trader.common.order;

import jclient.Order;
import jclient.RowType;

import trader.common.data.table.RowMatcher;

class OrderIdFilter implements RowMatcher
{
    final Order order;

    final OrderView orderTab;

    OrderIdFilter(OrderView orderTab, Order order)
    {
        this.orderTab = orderTab;

        this.order = order;
    }

    @Override
    public boolean matches(RowType row)
    {
        // Expects a non-null row, unlike LastOrderFilter; an equal but distinct Order instance
        // does not match.
        return row.getSecurity() == order;
    }
}
