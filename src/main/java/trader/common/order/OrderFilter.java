package trader.common.order;

import jclient.Order;

/**
 * Picks orders, e.g. those a window shows.
 */
public interface OrderFilter
{
    boolean accept(Order order);
}
