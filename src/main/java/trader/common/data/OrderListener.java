package trader.common.data;

import jclient.OrderInfo;

/**
 * Told when an order's data change.
 */
public interface OrderListener
{
    void orderUpdated(OrderInfo order);
}
