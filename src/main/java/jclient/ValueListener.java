package jclient;

class ValueListener implements PriceListener {
	final RapidOrderEntryPanel panel;
	ValueListener(RapidOrderEntryPanel panel) {
		this.panel = panel;
	}
	/**
	 * Passes the new value to the panel's last-price update; ticks are ignored.
	 */
	public void onValueChanged(double d) {
		RapidOrderEntryPanel.invokeUpdateLastPriceLater(panel, d);
	}
	public void onTick() {
	}
}
