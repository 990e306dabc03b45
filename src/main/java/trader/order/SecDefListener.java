/*
 * Handles the security definition returned for an order. When exactly one contract comes back, its
 * conid is set on the order and the order is submitted again through OrderManager.submitOrder with
 * the cancel, limit and routing flags and callback given at construction. Any other count of
 * contracts logs an error naming the order's symbol.
 */
package trader.order;

import jclient.AppContext;
import jclient.Order;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.ContractDetails;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

class SecDefListener implements SelectionHandler {
    final Order order;
    final boolean cancelOnFail;
    final boolean limitOrder;
    final boolean routeSmart;
    final SubmissionListener callback;
    final OrderManager manager;

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext update) {
        // With no contracts, or two or more, none is picked, so the order is left unsubmitted.
        if (definition.getContracts().size() == 1) {
            AdjustmentSettings.info("replace blotter combo to ISE conid " + definition.getContracts().get(0));
            this.order.setConid(((ContractDetails) definition.getContracts().get(0)).getConid());
            this.manager.submitOrder(this.order, this.cancelOnFail, this.limitOrder, this.routeSmart, this.callback);
            if (OrderManager.guard == 0) {
                return;
            }
        }

        AdjustmentSettings.error("error requesting ISE combo bag sec def for " + this.order.getContract().getSymbol());
    }

    SecDefListener(OrderManager manager, Order order, boolean cancelOnFail, boolean limitOrder, boolean routeSmart, SubmissionListener callback) {
        this.manager = manager;
        this.order = order;
        this.cancelOnFail = cancelOnFail;
        this.limitOrder = limitOrder;
        this.routeSmart = routeSmart;
        this.callback = callback;
    }
}
