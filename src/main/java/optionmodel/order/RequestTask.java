package optionmodel.order;

import feature.clearing.ClearingOwner;

import jclient.Order;

/**
 * Runs a hedge contract lookup on the hedger's thread; the answer goes to the waiting request.
 */
class RequestTask implements Runnable {

    final DeltaHedger hedger;
    final Order order;
    final ClearingOwner clearingOwner;
    final HedgeContractRequest request;

    RequestTask(DeltaHedger hedger, Order order, ClearingOwner clearingOwner, HedgeContractRequest request) {
        this.hedger = hedger;
        this.order = order;
        this.clearingOwner = clearingOwner;
        this.request = request;
    }

    public void run() {
        if (request.isCancelled()) {
            return;
        }
        DeltaHedger.lookUpHedgeContract(hedger, order, clearingOwner, request);
    }
}
