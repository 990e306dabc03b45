package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

/**
 * Starts the attached hedge of a submitted order once its hedge contract has been looked up; the
 * hedge contract id is kept on the order.
 */
class ContractlessHedgeCallback implements OrderCallback {

    final DeltaHedger hedger;
    final Order order;
    final HedgingRules filter;

    ContractlessHedgeCallback(DeltaHedger hedger, Order order, HedgingRules filter) {
        this.hedger = hedger;
        this.order = order;
        this.filter = filter;
    }

    public void onHedgeContract(Order o, Instrument2 hedgeContract) {
        order.getAttributes().setHedgeConid(hedgeContract.getConid());
        ActionResult action = new ActionResult(order, filter, order.getAccount(), order.getPrice(), order.getTotalQuantity());
        DeltaHedger.prepareHedgeFor(hedger, action, hedgeContract);
    }

    public void onHedgeError(Order o, String message) {
        DeltaHedger.showOrderErrorFor(hedger, order, "Cant_Hedge_no_contract", message);
    }
}
