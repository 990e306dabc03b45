/*
 * Mutable holder that groups a contract, a label and an order callback, with no behavior.
 */
package talrenex;

import jclient.Order;

class PendingRequest {
	
	Contract contract;

	String label;

	Order callback;

	PendingRequest(
			final Contract contract,
			final String label,
			final Order callback) {

		this.contract = contract;
		this.label = label;
		this.callback = callback;
	}

}
