/*
 * Removes an alert from its AlertManager when the alert data layer reports that the alert is gone.
 */
package com.ib.chart.charting.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertRemovalCallback;

// AlertRemoveListener
class AlertRemoveListener implements AlertRemovalCallback // no modifier
{
	final AlertManager owner;

	AlertRemoveListener( AlertManager owner) { this.owner = owner; } // this is the constructor

	// Implements AlertRemovalCallback
	@Override
	public void onAlertRemoved( Alert alert)
	{
		// The triggerable link is cleared only when removeAlert reports that the manager held the
		// alert and dropped it.
		if ( AlertManager.removeAlert( owner, alert))
			alert.setTriggerable( null);
	}
}
