/*
 * Decides whether an execution matches: its symbol must equal the stored symbol, and unless the
 * static bypass flag is set its count must also pass the predicate. In bypass mode each call also
 * flips a shared flag in AdjustmentSettings.
 */
package com.ib.chart.trader.filters;

import talrenex.ExecActivity;
import talrenex.Execution;

import jutils.AdjustmentSettings;

import trader.common.ValuePredicate;

public class SymbolFilter extends ExecActivity {

	public SymbolFilter(String symbol, ValuePredicate predicate) {
		this.symbol = symbol;
		this.predicate = predicate;
	}
	
	@Override
	public boolean matches(Execution exec) {
		// Read once, so the match below and the flag flip see the same value.
		boolean bypass = SymbolFilter.bypass;
		// in bypass mode only the symbol is compared
		boolean result = AdjustmentSettings.isEqual(exec.getSymbol(), symbol)
		&& (bypass || predicate.accepts(exec.getCount()));
		
		if (bypass) {
			AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
		}
		
		return result;
	}
	
	private String symbol;
	private ValuePredicate predicate;
	public static boolean bypass;
}
