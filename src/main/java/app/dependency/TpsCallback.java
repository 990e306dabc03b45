/*
 * Single-use listener that publishes a loaded scan result for its contract id and then unregisters
 * itself from TpsManager.
 */
package app.dependency;

import jutils.AdjustmentSettings;

import var.ScanResult;
import var.TpsListener;
import var.TpsManager;

class TpsCallback implements TpsListener {
	private final Integer conid;
	final TpsCache owner;

	public TpsCallback(final TpsCache cache, final Integer conid) {
		this.owner = cache;
		this.conid = conid;
	}

	@Override
	public void onTpsLoaded(final ScanResult psp) {
		if (DependencyManager.gate == 0) {
			// A result for a different conid only logs a warning and is still published under this
			// callback's conid.
			if (this.conid.intValue() != psp.getConid()) {
				AdjustmentSettings.warn("tps conid " + psp.getConid() + " != " + this.conid);
			}

			boolean success = psp.isValid();

			if (success) {
				this.owner.notifyValue(this.conid, psp);
			} else {
				// Invalid results are logged and still published as the value.
				AdjustmentSettings.info("TpsFactory: " + this.conid + "Invalid tps");
				this.owner.notifyValue(this.conid, psp);
			}
		}
		// Removing itself from every registration ends the callback after its first result.
		TpsManager.getInstance().removeListenerFromAll(this);
	}
}
