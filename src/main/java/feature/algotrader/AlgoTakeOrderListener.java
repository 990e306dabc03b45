/*
 * When an order changes, it writes a line to the tab's log about taking the bid or offer, then
 * submits the order.
 */
package feature.algotrader;

import jclient.AppContext;
import jclient.Order;

import jfix.OrderCodes;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.order.OrderListener;

class AlgoTakeOrderListener implements OrderListener {

	final AlgoView tab;

	AlgoTakeOrderListener(AlgoView tab) {
		this.tab = tab;
	}

	public void onOrderChanged(Order order, boolean appended) {
		// Side '1' logs "offer"; any other side logs "bid".
		String offerString = (tab.getContent().getOrderSide() == '1') ? Language.get("offer") : Language.get("bid"); /* i18n */
		tab.getLog().append(AdjustmentSettings.format("%s: %s %s %s on %s", new String[]{Language.get("taking_bid_offer", new String[]{offerString}), OrderCodes.sideCode(tab.getContent().getOrderSide()), order.getFormatter().format(order.getQuantity()), tab.getContent().getContract().getDisplaySymbol(false), tab.getContent().getContract().getExchange()}));
		// The log line is written before submit, so it appears even if submit then fails.
		AppContext.instance().getOrderManager().submit(order, true);
	}
}
