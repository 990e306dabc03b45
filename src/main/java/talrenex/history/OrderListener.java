package talrenex.history;

import jclient.Order;

/**
 * Told when an order has completed an event of its history.
 */
public interface OrderListener {

    void onEventCompleted(Order order);
}
