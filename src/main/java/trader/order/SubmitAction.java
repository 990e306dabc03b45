/*
 * Callback that, when performed, calls OrderManager.createOrder with the manager, contract and
 * order creator given at construction.
 */
package trader.order;

import jclient.Instrument2;
import jclient.OrderCreator;

class SubmitAction implements Callback {
    final Instrument2 contract;
    final OrderCreator creator;
    final OrderManager manager;

    SubmitAction(OrderManager manager, Instrument2 contract, OrderCreator creator) {
        this.manager = manager;
        this.contract = contract;
        this.creator = creator;
    }

    public void perform() {
        OrderManager.createOrder(this.manager, this.contract, this.creator);
    }
}
