package jclient;

/**
 * Told of the events of one order of the session, as OrderManager.addOrderListener(long, ...)
 * registers it for the order's id.
 */
public interface OrderCallback {

    void onOrder(Order order);
}
