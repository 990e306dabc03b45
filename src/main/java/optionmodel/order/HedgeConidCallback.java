package optionmodel.order;

import jclient.Instrument2;

import trader.common.data.PositionCallback;

/**
 * Waits for the contract of a known hedge contract id, then prepares the hedge of the trade.
 */
class HedgeConidCallback implements PositionCallback {

    final DeltaHedger hedger;
    final ActionResult action;

    HedgeConidCallback(DeltaHedger hedger, ActionResult action) {
        this.hedger = hedger;
        this.action = action;
    }

    public void onUnderlying(Instrument2 hedgeContract) {
        DeltaHedger.prepareHedgeFor(hedger, action, hedgeContract);
    }

    public void onError(String message) {
        DeltaHedger.showHedgeErrorFor(hedger, action, "Cant_Hedge_no_contract", message);
    }
}
