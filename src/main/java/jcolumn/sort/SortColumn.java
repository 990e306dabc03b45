package jcolumn.sort;

import jclient.RowType;

/**
 * A numeric row comparator whose key is a sort value computed from the row.
 */
public abstract class SortColumn extends NumericRowComparator
{
	/**
	 * The value the row sorts by; Double.MAX_VALUE for none. The same as computeValue: a
	 * subclass overrides one of the two.
	 */
	public double getSortValue(RowType row)
	{
		return computeValue(row);
	}

	public double computeValue(RowType row)
	{
		return getSortValue(row);
	}

	@Override
	public double numericKey(RowType row)
	{
		return getSortValue(row);
	}
}
