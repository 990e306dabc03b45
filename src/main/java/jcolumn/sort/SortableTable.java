package jcolumn.sort;

/**
 * A table that sorts its rows by the sort state of its model.
 */
public interface SortableTable
{
	void sort();
}
