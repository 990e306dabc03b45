package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderTypes;

import trader.common.data.PositionCallback;

/**
 * Starts the attached hedge of a submitted order once the contract of its hedge contract id is
 * known: the whole order quantity at the order price is hedged.
 */
class HedgeQuoteCallback implements PositionCallback {

    final DeltaHedger hedger;
    final OrderTypes orderType;
    final HedgingRules filter;
    final Order order;

    HedgeQuoteCallback(DeltaHedger hedger, OrderTypes orderType, HedgingRules filter, Order order) {
        this.hedger = hedger;
        this.orderType = orderType;
        this.filter = filter;
        this.order = order;
    }

    public void onUnderlying(Instrument2 hedgeContract) {
        ActionResult action = new ActionResult(order, filter, order.getAccount(), order.getPrice(), order.getTotalQuantity());
        DeltaHedger.prepareHedgeFor(hedger, action, hedgeContract);
    }

    public void onError(String message) {
        DeltaHedger.showOrderErrorFor(hedger, order, "Cant_Hedge_no_contract", message);
    }
}
