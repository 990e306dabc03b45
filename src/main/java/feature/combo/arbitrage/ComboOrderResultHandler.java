/*
 * Carries out the action chosen for a routed scale combo order. It keeps the originating listener
 * so that it can reach the combo and write it to the page.
 */
package feature.combo.arbitrage;

import jclient.AppContext;
import jclient.Order;

import trader.order.OrderSource;
import trader.order.entry.OrderDialog$Action;

class ComboOrderResultHandler implements OrderSource {
    final ComboOrderListener listener;

    ComboOrderResultHandler(ComboOrderListener comboOrderListener) {
        this.listener = comboOrderListener;
    }

    /**
     * With flag 0, CANCEL does nothing. Any other action places the order at its destination and
     * writes the combo and legs to the page, and TRANSMIT additionally transmits it.
     */
    public void onAction(Order order, OrderDialog$Action action) {
        int i = ComboAction.flag;
        OrderDialog$Action current = action;
        OrderDialog$Action expected = OrderDialog$Action.CANCEL;
        AppContext client;
        if (i == 0) {
            if (current == expected) {
                return;
            }
            client = ComboAction.getClient();
            if (i != 0) {
                client.getOrderRouter().transmitOrder(order);
                return;
            }
            client.getOrderManager().placeOrder(order, order.getDestination());
            ComboAction.addOrderToPage(this.listener.combo);
            current = action;
            expected = OrderDialog$Action.TRANSMIT;
        }
        if (current != expected) {
            return;
        }
        client = ComboAction.getClient();
        client.getOrderRouter().transmitOrder(order);
    }
}
