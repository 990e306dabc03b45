/*
 * Deferred task that refreshes the marker of one changed alert. It looks the marker up on the
 * handler's AlertManager and passes both to AlertManager.updateMarker.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;

class AlertChangedRunnable implements Runnable // no modifier.
{
	final AlertCollectionHandler owner;
	final Alert alert;

	AlertChangedRunnable( AlertCollectionHandler owner, Alert alert)
	{
		this.owner = owner;
		this.alert = alert;
	}

	@Override
	public void run() { AlertManager.updateMarker( owner.owner, owner.owner.findMarker( alert), alert); }
}
