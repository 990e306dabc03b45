package jcolumn;

import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

/**
 * Orders rows by the stop price of their order; rows without one sort last.
 */
class DeferredSelectionHandler extends NumericRowComparator
{
	@Override
	public double numericKey(RowType row)
	{
		if (row == null || row.getSecurity() == null)
		{
			return Double.MAX_VALUE;
		}
		return row.getSecurity().getStopPrice();
	}
}
