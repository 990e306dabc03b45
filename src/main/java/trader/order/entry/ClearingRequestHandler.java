package trader.order.entry;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;

/**
 * Takes the clearing rules that the clearing service answers with, and resolves the clearing
 * again under them.
 */
class ClearingRequestHandler implements ClearingCallback {
	final ClearingSelector owner;

	ClearingRequestHandler(ClearingSelector owner) {
		this.owner = owner;
	}

	public void onClearingRules(ClearingRules rules) {
		owner.changeClearingMode(rules);
	}
}
