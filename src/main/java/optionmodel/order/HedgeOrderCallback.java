package optionmodel.order;

import jclient.Order;

import trader.order.OrderProcessingCallback;
import trader.order.ProcessingStatus;

/**
 * places the hedge order
 */
class HedgeOrderCallback implements OrderProcessingCallback {
    HedgeOrderCallback(DeltaHedger handler) {
        this.handler = handler;
    }

    /**
     * sets transmission flag to true and places the order
     *
     * @param o  order object
     * @param st processing status
     */
    public void onProcessed(Order o, ProcessingStatus st) {
        // The processing status is not checked. Every processed order is marked for transmit and
        // then placed.
        o.setTransmit(true);
        DeltaHedger.hedgerOf(handler).getSession().getOrders().placeOrder(o, false, false, false);
        return;
    }

    final DeltaHedger handler;
}
