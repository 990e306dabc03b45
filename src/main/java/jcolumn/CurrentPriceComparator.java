package jcolumn;

import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

/**
 * Orders rows by the current (last) price of their instrument; rows without one sort last.
 */
class CurrentPriceComparator extends NumericRowComparator
{
	@Override
	public double numericKey(RowType row)
	{
		if (row == null || row.getOrder() == null || !row.getOrder().getMarketData().hasLast())
		{
			return Double.MAX_VALUE;
		}
		return row.getOrder().getMarketData().getLast();
	}
}
