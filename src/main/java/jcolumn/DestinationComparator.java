package jcolumn;

import jclient.RowType;

import jcolumn.sort.StringRowComparator;

/**
 * Orders rows by the destination of their order.
 */
class DestinationComparator extends StringRowComparator
{
	@Override
	public String stringKey(RowType row)
	{
		return row == null || row.getSecurity() == null ? null : row.getSecurity().getDestination();
	}
}
