package com.ib.chart.charting.alert;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;

class AlertUpdateRunnable implements Runnable // no modifier
{
	final AlertUpdateListener owner;
	final Alert alert;

	AlertUpdateRunnable( AlertUpdateListener owner, Alert alert)
	{
		this.owner = owner;
		this.alert = alert;
	}

	// Implements Runnable
	@Override
	public void run()
	{
		// step is read once, so all branches of this run see the value before the increment below.
		int step = AlertManager.step;
		boolean shouldHandle = alert.isActive();
		// active alerts refresh their marker, the others lose it when deleted or no longer matching
		if ( step == 0) {
			if ( shouldHandle) {
				AlertManager.updateMarker( owner.owner, owner.owner.findMarker( alert), alert);
			}
			else if ( alert.isDeleted() || AlertManager.needsRemoval( owner.owner, alert)) {
				AlertManager.removeMarker( owner.owner, owner.owner.findMarker( alert), alert);
			}
		}
		else {
			AlertManager.removeMarker( owner.owner, owner.owner.findMarker( alert), alert);
		}
		// When the flag is set, each run advances the shared step by one, which changes later runs
		// and both filters.
		if ( AdjustmentSettings.flag) {
			step++;
			AlertManager.step = step;
		}
	}
}
