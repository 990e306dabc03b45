package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

/**
 * Keeps the hedge contract id found for an order; when none is found the order cannot be hedged
 * and is cancelled.
 */
class OrderCancelCallback implements OrderCallback {

    final DeltaHedger hedger;
    final Order order;

    OrderCancelCallback(DeltaHedger hedger, Order order) {
        this.hedger = hedger;
        this.order = order;
    }

    public void onHedgeContract(Order o, Instrument2 hedgeContract) {
        order.getAttributes().setHedgeConid(hedgeContract.getConid());
    }

    public void onHedgeError(Order o, String message) {
        DeltaHedger.showOrderErrorFor(hedger, order, "Cant_Hedge_no_contract", message);
        DeltaHedger.cancelFor(hedger, order);
    }
}
