package jcolumn.sort;

import java.util.Comparator;

/**
 * A table column that rows can be sorted by: its comparator orders the rows of the table.
 */
public interface SortableColumn
{
	/** Sort type of a column that cannot be sorted. */
	int NOT_SORTABLE = 0;
	/** Sort type of a column that can be sorted. */
	int SORTABLE = 1;

	/**
	 * The column of a table position that cannot be sorted by; tables hand it out instead of
	 * null.
	 */
	SortableColumn NONE = new SortableColumn()
	{
		public Comparator getComparator()
		{
			return null;
		}

		@Override
		public String toString()
		{
			return "NONE";
		}
	};

	SortableColumn EMPTY = NONE;
	SortableColumn NULL_COLUMN = NONE;
	SortableColumn DEFAULT = NONE;

	/**
	 * The comparator of rows by this column, or null when the column cannot be sorted.
	 */
	Comparator getComparator();

	/**
	 * The key a sort state is built from: the column's comparator.
	 */
	default Comparator getSortKey()
	{
		return getComparator();
	}

	default int getSortType()
	{
		return getComparator() == null ? NOT_SORTABLE : SORTABLE;
	}
}
