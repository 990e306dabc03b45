package trader.common.order;

import java.util.Arrays;

import jclient.Order;

/**
 * Picks the orders of a set of trading tool ids, and their child orders: an order is accepted
 * where its own trading tool id or that of its parent order is in the set.
 */
public class IdSetOrderFilter implements OrderFilter
{
    private final long[] ids;

    public IdSetOrderFilter(long[] ids)
    {
        this.ids = ids.clone();
        Arrays.sort(this.ids);
    }

    @Override
    public boolean accept(Order order)
    {
        if (order == null) {
            return false;
        }
        if (Arrays.binarySearch(ids, order.getAttributes().getTradingToolId()) >= 0) {
            return true;
        }
        Order parent = order.getParentOrder();
        return parent != null && parent != order && Arrays.binarySearch(ids, parent.getAttributes().getTradingToolId()) >= 0;
    }
}
