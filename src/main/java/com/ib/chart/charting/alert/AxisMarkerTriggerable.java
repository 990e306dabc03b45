/*
 * Connects an alert's trigger state to its axis marker. When the alert fires, it looks up the
 * marker on its AlertManager, copies the trigger state onto it and then calls the manager's
 * onSelect hook.
 */
package com.ib.chart.charting.alert;

import jclient.AlertTriggerable;

import belvalio.chart.TwsAxisMarker;

import trader.alert.data.Alert;

public class AxisMarkerTriggerable extends AlertTriggerable
{
	private final AlertManager m_alertMgr;

	// Extends AlertTriggerable
	@Override
	public void onAlertTriggered()
	{
		TwsAxisMarker marker = m_alertMgr.findMarker( getAlert());
		// When step is 0, an alert that has no marker is ignored.
		if ( AlertManager.step == 0) {
			if ( marker == null) return;
		}
		marker.setTriggerState( getTriggerState());
		m_alertMgr.onSelect();
	}

	/**
	 * @return the m_alertMgr
	 */
	AlertManager getAlertMgr()
	{
		return m_alertMgr;
	}

	public AxisMarkerTriggerable( final AlertManager axisMgr, Alert alert)
	{
		super( alert);
		m_alertMgr = axisMgr;
	}
}
