package jclient;

/**
 * The order ticket's listener to the last price of its instrument: each price goes to the ticket's
 * limit price update.
 */
class ValueListener implements PriceListener, PriceCallback {
	final OrderTicket panel;
	ValueListener(OrderTicket panel) {
		this.panel = panel;
	}
	/**
	 * Passes the new value to the panel's last-price update; ticks are ignored.
	 */
	public void onValueChanged(double d) {
		OrderTicket.invokeUpdateLastPriceLater(panel, d);
	}
	public void onTick() {
	}
	/**
	 * The price waited for; Double.MAX_VALUE, a price that did not come in time, is not passed on.
	 */
	public void onPrice(double price) {
		if (price != Double.MAX_VALUE) {
			onValueChanged(price);
		}
	}
}
