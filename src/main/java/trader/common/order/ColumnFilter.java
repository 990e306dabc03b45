package trader.common.order;

import jclient.Order;

/**
 * Picks the orders whose rows an order tab selects when they arrive.
 */
public interface ColumnFilter
{
    boolean accept(Order order);
}
