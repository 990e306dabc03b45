package feature.oats.table.column;

import java.util.Comparator;

import feature.oats.data.BaseReport;

/**
 * Orders report entries by the sort value of one column; null values and rows that are no
 * entries come first.
 */
public class IdColumnComparator implements Comparator
{
	final AbstractIDColumn column;

	protected IdColumnComparator(AbstractIDColumn _column)
	{
		column = _column;
	}

	public final int compare(Object _o1, Object _o2)
	{
		Comparable v1 = (_o1 instanceof BaseReport) ? column.getSortValue((BaseReport)_o1) : null;
		Comparable v2 = (_o2 instanceof BaseReport) ? column.getSortValue((BaseReport)_o2) : null;
		if (v1 == null || v2 == null)
		{
			return (v1 == null) ? ((v2 == null) ? 0 : -1) : 1;
		}
		return v1.compareTo(v2);
	}
}
