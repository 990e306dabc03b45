/*
 * An order callback that fills in an order and submits it through an AlgoView under a label. It
 * can copy settings, account and allocation from the tab's parent order, then sets the quantities
 * and, when the owner allows slippage, the maximum slippage.
 */
package feature.algotrader;

import jclient.Order;

import trader.order.OrderCallback;

class OrderAction implements OrderCallback {
	final OrderGroupBase owner;
	final boolean applyAccount;
	final AlgoView nextHandler;
	final String label;
	final int quantity, displayQuantity, maxSlippage;

	OrderAction(OrderGroupBase owner, boolean applyAccount, AlgoView nextHandler, int quantity, int displayQuantity, int maxSlippage, String label) {
		this.owner = owner;
		this.applyAccount = applyAccount;
		this.nextHandler = nextHandler;
		this.quantity = quantity;
		this.displayQuantity = displayQuantity;
		this.maxSlippage = maxSlippage;
		this.label = label;
	}

	public void onOrder(Order o, trader.order.OrderAction context) {
		if (applyAccount) {
			// This path needs the tab to have a parent order; copyTo runs before the account and
			// allocation are set explicitly.
			nextHandler.getTab().getParent().copyTo(o);
			o.getAttributes().setAccount(nextHandler.getTab().getParent().getAttributes().getAccount());
			o.getAttributes().setAllocation(nextHandler.getTab().getParent().getAttributes().getAllocation());
		}
		o.setQuantity(quantity);
		o.setDisplayQuantity(displayQuantity);
		if (owner.isSlippageEnabled())
			o.getAttributes().setMaxSlippage(maxSlippage);
		nextHandler.submit(o, label);
	}
}
