package jcolumn.sort;

import java.util.List;

/**
 * A row list that keeps its rows in the order of its model's sort state.
 */
public class SortableList extends SortedRowList
{
	public SortableList(SortableTableModel model)
	{
		super(model);
	}

	/**
	 * Adds a row at its sorted position.
	 */
	public void addElement(Object row)
	{
		add2(row);
	}

	public List getList()
	{
		return getRows();
	}
}
