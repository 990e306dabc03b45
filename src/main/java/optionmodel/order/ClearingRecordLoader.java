package optionmodel.order;

import feature.clearing.ClearingOwner;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderTypeInfo;

/**
 * Receives the order types of the hedge contract of an order. When the order's hedge order type
 * is among them, the hedge contract is handed to the callback; otherwise the hedge is refused.
 */
class ClearingRecordLoader implements OrderTypeCallback {

    final DeltaHedger hedger;
    final ClearingOwner clearingOwner;
    final OrderCallback callback;

    ClearingRecordLoader(DeltaHedger hedger, ClearingOwner clearingOwner, OrderCallback callback) {
        this.hedger = hedger;
        this.clearingOwner = clearingOwner;
        this.callback = callback;
    }

    private Order getOrder() {
        return (Order) clearingOwner;
    }

    public void onResult(OrderTypeInfo info) {
        Order order = getOrder();
        Instrument2 hedgeContract = DeltaHedger.hedgeContractOf(hedger, order);
        if (hedgeContract == null) {
            callback.onHedgeError(order, "No hedge contract for " + order);
            return;
        }
        if (!info.contains(order.getAttributes().getHedgeOrderType())) {
            callback.onHedgeError(order, "Hedge order type " + order.getAttributes().getHedgeOrderType()
                    + " not supported for " + hedgeContract);
            return;
        }
        callback.onHedgeContract(order, hedgeContract);
    }

    public void onError(String message) {
        callback.onHedgeError(getOrder(), message);
    }
}
