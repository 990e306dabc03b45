/*
 * Continues the hedge of a stored trade once the hedge contract lookup answers: a found contract
 * goes with the trade to the hedger to prepare the hedge, and a failure shows the
 * "Cant_Hedge_no_contract" error with the lookup's message.
 */
package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

/**
 * Hedges a trade once the hedge contract has been looked up.
 */
class FallbackCallback implements OrderCallback {

    final DeltaHedger hedger;
    final ActionResult action;

    FallbackCallback(DeltaHedger hedger, ActionResult action) {
        this.hedger = hedger;
        this.action = action;
    }

    public void onHedgeContract(Order order, Instrument2 hedgeContract) {
        DeltaHedger.prepareHedgeFor(hedger, action, hedgeContract);
    }

    public void onHedgeError(Order order, String message) {
        DeltaHedger.showHedgeErrorFor(hedger, action, "Cant_Hedge_no_contract", message);
    }
}
