/*
 * Deferred task that hands one alert to AlertManager.addAlert, together with the AlertManager
 * reached through the collection handler's owner field.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;

class AlertAddRunnable implements Runnable // no modifier
{
	final AlertCollectionHandler owner;
	final Alert alert;

	AlertAddRunnable( AlertCollectionHandler owner, Alert alert)
	{
		this.owner = owner;
		this.alert = alert;
	}

	@Override
	public void run() { AlertManager.addAlert( owner.owner, alert); }
}
