package trader.common.order;

import java.util.Arrays;

import jclient.Order;

/**
 * Picks the orders of a set of ids, and their child orders: an order is accepted where its own
 * id or the id of its parent order is in the set.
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
        if (Arrays.binarySearch(ids, order.getOrderId()) >= 0) {
            return true;
        }
        Order parent = order.getParentOrder();
        return parent != null && parent != order && Arrays.binarySearch(ids, parent.getOrderId()) >= 0;
    }
}
