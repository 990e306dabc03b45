package com.ib.chart.charting.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertFilter;

class TimeFilter implements AlertFilter // no modifier
{
	private final long m_thresholdTime;

	TimeFilter( long thresholdTime) { m_thresholdTime = thresholdTime; } // this is the constructor

	// Implements AlertFilter
	@Override
	public boolean matches( Alert alert)
	{
		long time = alert.getTime().getTime();
		// c is -1, 0 or 1; -1 & 1 and 1 & 1 are both 1, so step 0 passes an alert of the threshold
		// time or later and other steps only a differing one.
		int c = time < m_thresholdTime ? -1 : time == m_thresholdTime ? 0 : 1;
		return ( AlertManager.step == 0) ? c >= 0 : ( c & 1) != 0;
	}
}
