/*
 * When the RFQ timer expires, clears the order's timer reference and then runs its timeout
 * handling, both under the shared AdjustmentSettings lock.
 */
package jclient;

import jutils.AdjustmentSettings;
import jutils.DelayTimer;
import jutils.TimerListener;

class OrderTimeoutListener implements TimerListener {
	
	final Instrument2 order;
	
	OrderTimeoutListener( final Instrument2 order) {
		this.order = order;
	}
	
	public void onTimeout(final DelayTimer timer) {
		synchronized ( AdjustmentSettings.getLock() ) {
			AdjustmentSettings.logInfo("*RFQ timer expired");
			order.rfqTimer = null;
			order.onRfqTimeout();
		}
	}
}
