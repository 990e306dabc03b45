package jcolumn;

import jclient.RowType;

import jcolumn.sort.StringRowComparator;

/**
 * Orders rows by the status of their order, so orders of one status stay together.
 */
class StatusComparator extends StringRowComparator
{
	@Override
	public String stringKey(RowType row)
	{
		return row == null || row.getSecurity() == null ? null : String.valueOf(row.getSecurity().getStatus());
	}
}
