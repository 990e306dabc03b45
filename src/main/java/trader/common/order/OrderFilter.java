package trader.common.order;

import jclient.Order;

/**
 * Picks orders, e.g. those a window shows. It is also a ColumnFilter: an order tab can wrap an
 * order store with it, and then selects the rows of the orders it accepts (OrderTab.wrapFiltered).
 */
public interface OrderFilter extends ColumnFilter
{
    @Override
    boolean accept(Order order);
}
