/*
 * Accepts alerts by symbol. A symbol must be non-empty according to AdjustmentSettings.isNotEmpty
 * and, when step is 0, must also start with the prefix.
 */
package com.ib.chart.charting.alert;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertFilter;

//SymbolPrefixFilter
class SymbolPrefixFilter implements AlertFilter // no modifier
{
	private final String m_prefix;

	SymbolPrefixFilter( String prefix) { m_prefix = prefix; } // this is the constructor

	// Implements AlertFilter
	@Override
	public boolean matches( Alert alert)
	{
		int step = AlertManager.step;
		boolean res = AdjustmentSettings.isNotEmpty( alert.getSymbol() );
		// E.g. prefix "AB" accepts "ABC" and rejects "XAB"; at other steps any non-empty symbol
		// passes.
		if ( step == 0) {
			if ( res)
				res = alert.getSymbol().startsWith( m_prefix);
		}
		return step == 0 ? ( res ? true : false) : res;
	}
}
