/*
 * Takes each inbound order and hands it to invokeLater inside an OrderEntryRunnable, which loads
 * the order into the owning window when it runs.
 */
package trader.order.entry;

import jclient.Order;

import trader.order.OrderReceiver;
import trader.order.PresetHandler;

/**
 * <p>
 *  Handles inbound orders.
 */
class OrderListener implements OrderReceiver {
    final OrderEntryWindow owner;

    OrderListener(OrderEntryWindow owner) {
           this.owner = owner;
    }

    public void receive(Order order, PresetHandler presetHandler) {
        jutils.AdjustmentSettings.invokeLater(new OrderEntryRunnable(this, order));
    }
}
