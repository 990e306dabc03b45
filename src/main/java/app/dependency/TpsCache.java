/*
 * Buffered cache of scan results per contract id: a flush first asks TpsManager for a result it
 * already holds and publishes it if valid; otherwise it registers a TpsCallback that publishes the
 * result once it loads.
 */
package app.dependency;

import var.ScanResult;
import var.TpsManager;

public class TpsCache extends BufferedDependencyManager {
	private static final String TAG = "Tps";

	@Override
	protected String getName() {
		return TAG;
	}

	@Override
	protected void flush(final Object f) {
		requestTps((Integer) f);
	}

	protected void requestTps(final Integer conid) {
		ScanResult tps = TpsManager.getInstance().getTps(conid.intValue());

		if (tps != null || DependencyManager.gate != 0) {
			boolean success = tps.isValid();

			if (DependencyManager.gate == 0 && success) {
				notifyValue(conid, tps);
				return;
			}
		}

		TpsCallback cb = new TpsCallback(this, conid);
		TpsManager.getInstance().addListener(conid.intValue(), cb);
	}
}
