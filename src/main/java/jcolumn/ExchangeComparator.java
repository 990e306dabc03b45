package jcolumn;

import jclient.RowType;

import jcolumn.sort.StringRowComparator;

/**
 * Orders rows by the exchange of their order.
 */
class ExchangeComparator extends StringRowComparator
{
	@Override
	public String stringKey(RowType row)
	{
		return row == null || row.getSecurity() == null ? null : row.getSecurity().getExchange();
	}
}
