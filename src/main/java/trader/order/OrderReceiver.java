package trader.order;

import jclient.Order;

/**
 * Receives the orders sent to an order entry window from outside, with the preset they were
 * made with.
 */
public interface OrderReceiver {
    void receive(Order order, PresetHandler presetHandler);
}
