package jclient;

import jcolumn.summary.PnLColumn;

import talrenex.RowValueGetter;
import talrenex.ValueExtractor;

class PnLValueGetter implements RowValueGetter, ValueExtractor {
	/**
	 * Returns the PnL value of the row, or Double.MAX_VALUE when the PnL column excludes it.
	 **/
	public double getPnLValue(RowType order) {
		// Double.MAX_VALUE marks an excluded row, so callers must not treat it as a real PnL.
		if(PnLColumn.isExcluded(order)) return Double.MAX_VALUE;
		return order.getRowFormat().getValue(order.getOrder());
	}
	

	/** The PnL value, read as a figure of the row (for totals). */
	public double getValue(RowType order) {
		return getPnLValue(order);
	}
}
