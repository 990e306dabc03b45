/*
 * Forwards clearing rules, when they arrive, to Order.applyClearingRules together with the order
 * and flag that were captured at construction.
 */
package jclient;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;

class ClearingListener implements ClearingCallback {

	final boolean flag;
	final Order target;
	
	ClearingListener(Order target, boolean flag) {
		this.target = target;
		this.flag = flag;
	}
	
	@Override
	public void onClearingRules(ClearingRules rules) {
		Order.applyClearingRules(target, flag, rules);
	}
	
}
