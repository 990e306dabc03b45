package trader.order;

import jclient.Order;

/**
 * Sets up a new order from what the caller knows, then hands it to the ready callback.
 */
public interface OrderSetupCallback {
    void setUp(Order order, OrderReadyCallback readyCallback);
}
