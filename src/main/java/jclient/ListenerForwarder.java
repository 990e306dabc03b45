/*
 * Passes order changes to the hotkey target only for orders that ChartTraderHotkey.isRelevant
 * accepts; the isNew flag is ignored and onDone does nothing.
 */
package jclient;

class ListenerForwarder implements QsListener {
	final ChartTraderHotkey target;

	ListenerForwarder(ChartTraderHotkey target) {
		this.target=target;
	}

	public void onDone() {}

	public void onChangeWithFlag(Order order, boolean isNew) {
		if (ChartTraderHotkey.isRelevant(order)) {
			target.onOrderChanged(order);
		}
	}

	public void onChange(Order event) {
		if (ChartTraderHotkey.isRelevant(event)) {
			target.onOrderUpdated(event);
		}
	}
}
