package trader.order;

import jclient.Order;

public interface OrderListener {
    /**
     * Called when an order has changed
     */
    void onOrderChanged( Order order, boolean appended );
}
