package optionmodel.order;

import jclient.Instrument2;
import jclient.PriceCallback;

/**
 * Receives the price of the hedge contract and sizes the hedge of the trade with it.
 */
class HedgePriceCallback implements PriceCallback {

    final DeltaHedger hedger;
    final ActionResult action;
    final Instrument2 hedgeContract;

    HedgePriceCallback(DeltaHedger hedger, ActionResult action, Instrument2 hedgeContract) {
        this.hedger = hedger;
        this.action = action;
        this.hedgeContract = hedgeContract;
    }

    /**
     * Double.MAX_VALUE, the unset price, means no price came in time.
     */
    public void onPrice(double price) {
        if (price == Double.MAX_VALUE) {
            DeltaHedger.showHedgeErrorFor(hedger, action, "Cant_Hedge_no_price", "No price for " + hedgeContract);
            return;
        }
        DeltaHedger.computeHedgeFor(hedger, action, hedgeContract, price);
    }
}
