package optionmodel.order;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;

import jclient.Instrument2;

/**
 * Waits for the clearing rules of the hedge contract: they go to the contract's own callback,
 * then the hedge price is asked for.
 */
class HedgeClearingCallback implements ClearingCallback {

    final DeltaHedger hedger;
    final ClearingCallback contractCallback;
    final Instrument2 hedgeContract;
    final ActionResult action;

    HedgeClearingCallback(DeltaHedger hedger, ClearingCallback contractCallback, Instrument2 hedgeContract, ActionResult action) {
        this.hedger = hedger;
        this.contractCallback = contractCallback;
        this.hedgeContract = hedgeContract;
        this.action = action;
    }

    public void onClearingRules(ClearingRules rules) {
        if (contractCallback != null) {
            contractCallback.onClearingRules(rules);
        }
        DeltaHedger.requestHedgePriceFor(hedger, action, hedgeContract);
    }
}
