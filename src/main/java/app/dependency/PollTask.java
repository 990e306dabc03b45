/*
 * Timer task that completes a DelayDependency: when it fires, it marks the node READY and notifies
 * its dependents under the global settings lock, logging any exception so the Timer thread is not
 * ended.
 */
package app.dependency;

import java.util.TimerTask;

import jutils.AdjustmentSettings;

class PollTask extends TimerTask {
	final DelayDependency owner;

	PollTask(final DelayDependency config) {
		super();
		this.owner = config;
	}

	@Override
	public void run() {
		try {
			synchronized (AdjustmentSettings.getLock()) {
				this.owner.setStateAndNotify(ResolutionState.READY);
				this.owner.notifyDependents();
			}
		} catch (final Throwable e) {
			AdjustmentSettings.logException(e);
		}
	}
}
