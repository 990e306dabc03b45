package jcolumn;

import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

/**
 * Orders rows by the position in their instrument; rows without one sort last.
 */
class OrderWizardHotkey extends NumericRowComparator
{
	@Override
	public double numericKey(RowType row)
	{
		if (row == null || row.getOrder() == null || !row.isPositionAvailable())
		{
			return Double.MAX_VALUE;
		}
		return row.getRowFormat().getPosition(row.getOrder());
	}
}
