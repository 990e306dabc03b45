/*
 * Queues every alert update through AdjustmentSettings.invokeLater as an AlertUpdateRunnable bound
 * to this listener, whose owner field gives that task its AlertManager.
 */
package com.ib.chart.charting.alert;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

class AlertUpdateListener implements AlertListener
{
	final AlertManager owner;

	AlertUpdateListener( AlertManager owner) { this.owner = owner; }

	// Implements AlertListener
	@Override
	public void onAlertUpdated( Alert alert) { AdjustmentSettings.invokeLater( new AlertUpdateRunnable( this, alert)); }
}
