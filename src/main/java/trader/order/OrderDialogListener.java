/*
 * Receives the outcome of an order dialog and either completes the order or rolls it back. Any
 * action other than CANCEL hands the contract, creator, data, hotkey listener and the effective
 * transmit flag to OrderManager.completeOrder. CANCEL calls restoreOriginal on the order instead.
 * The values passed on are the ones given at construction.
 */
package trader.order;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;

import trader.order.entry.OrderDialog$Action;

class OrderDialogListener implements OrderDialogSource {
    private final Instrument2 contract;
    private final OrderCreator creator;
    private final OrderData data;
    private final boolean transmit;
    private final ChartTraderHotkey listener;
    final OrderManager manager;

    public void onDialogClosed(Order order, OrderDialog$Action action) {
        if (action != OrderDialog$Action.CANCEL) {
            boolean transmit = this.transmit;
            if (OrderManager.guard == 0) {
                // The stored flag can only be widened here: stored false with TRANSMIT gives true,
                // stored true stays true for any non-cancel action, and other actions keep the
                // stored value.
                transmit = transmit || action == OrderDialog$Action.TRANSMIT;
            }

            OrderManager.completeOrder(this.manager, this.contract, this.creator, this.data, order, transmit, this.listener);
            // Returning here keeps restoreOriginal on the cancel path alone.
            if (OrderManager.guard == 0) {
                return;
            }
        }

        order.restoreOriginal();
    }

    private OrderDialogListener(OrderManager manager, Instrument2 contract, OrderCreator creator, OrderData data, boolean transmit, ChartTraderHotkey listener) {
        this.manager = manager;
        this.contract = contract;
        this.creator = creator;
        this.data = data;
        this.transmit = transmit;
        this.listener = listener;
    }

    OrderDialogListener(OrderManager manager, Instrument2 contract, OrderCreator creator, OrderData data, boolean transmit, ChartTraderHotkey listener, SubmitAction marker) {
        this(manager, contract, creator, data, transmit, listener);
    }
}
