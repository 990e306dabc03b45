package jcolumn.sort;

/**
 * A table model whose rows are sorted by a sort state.
 */
public interface SortableTableModel
{
	SortState getSorter();

	void setSorter(SortState sorter);

	default SortState getSortState()
	{
		return getSorter();
	}

	default void setSortState(SortState state)
	{
		setSorter(state);
	}

	/**
	 * The sort state the header of a column shows: the model's state.
	 */
	default SortState getSortState(int column)
	{
		return getSorter();
	}

	/**
	 * The column at a model index to sort by; a model whose columns cannot be sorted answers
	 * SortableColumn.NONE.
	 */
	default SortableColumn getSortColumnAt(int column)
	{
		return SortableColumn.NONE;
	}
}
