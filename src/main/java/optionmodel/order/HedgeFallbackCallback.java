package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

/**
 * Keeps the hedge contract id found for an order on it, then hands the answer on.
 */
class HedgeFallbackCallback implements OrderCallback {

    final DeltaHedger hedger;
    final Order order;
    final OrderCallback next;

    HedgeFallbackCallback(DeltaHedger hedger, Order order, OrderCallback next) {
        this.hedger = hedger;
        this.order = order;
        this.next = next;
    }

    public void onHedgeContract(Order o, Instrument2 hedgeContract) {
        order.getAttributes().setHedgeConid(hedgeContract.getConid());
        next.onHedgeContract(o, hedgeContract);
    }

    public void onHedgeError(Order o, String message) {
        next.onHedgeError(o, message);
    }
}
