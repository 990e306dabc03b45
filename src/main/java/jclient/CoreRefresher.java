/*
 * Reloads the application context while holding the AdjustmentSettings lock, so the reload is
 * serialized with other code that synchronizes on that lock.
 */
package jclient;

import jutils.AdjustmentSettings;

class CoreRefresher implements Runnable {

	final AppContext core;
	
	CoreRefresher(AppContext core) {
		this.core = core;
	}

	@Override
	public void run() {
		synchronized (AdjustmentSettings.getLock()) {
			core.reload();
		}
	}
}
