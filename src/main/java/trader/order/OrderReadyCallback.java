package trader.order;

import jclient.Order;

/**
 * Takes an order once it has been set up and is ready to go on.
 */
public interface OrderReadyCallback {
    void onReady(Order order);
}
