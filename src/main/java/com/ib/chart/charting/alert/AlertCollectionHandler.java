/*
 * Receives add and change events from an alert collection and turns each one into a task queued
 * through AdjustmentSettings.invokeLater, so the AlertManager work runs later rather than inside
 * the callback.
 */
package com.ib.chart.charting.alert;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertCollectionListener;

//alerts collection
class AlertCollectionHandler implements AlertCollectionListener
{
	final AlertManager owner;

	AlertCollectionHandler( AlertManager owner) { this.owner = owner; }

	// Implements AlertCollectionListener
	@Override
	public void onAlertAdded( Alert alert) { AdjustmentSettings.invokeLater( new AlertAddRunnable( this, alert)); }
	/**
	 * The index argument is not used; the changed alert alone is enough to find its marker.
	 */
	@Override
	public void onAlertChanged( int index, Alert alert) { AdjustmentSettings.invokeLater( new AlertChangedRunnable( this, alert)); }
}
