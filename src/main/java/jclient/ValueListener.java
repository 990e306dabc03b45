package jclient;

class ValueListener implements PriceListener {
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
}
