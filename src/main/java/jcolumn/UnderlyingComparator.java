package jcolumn;

import jclient.RowType;

import jcolumn.sort.StringRowComparator;

/**
 * Orders rows by their symbol, so the rows of one underlying stay together.
 */
class UnderlyingComparator extends StringRowComparator
{
	@Override
	public String stringKey(RowType row)
	{
		return row == null || row.getOrder() == null ? null : row.getOrder().getSymbol();
	}
}
