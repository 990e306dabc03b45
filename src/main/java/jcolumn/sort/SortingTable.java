package jcolumn.sort;

/**
 * A table that decides which of its columns can be sorted by.
 */
public interface SortingTable
{
	boolean sortingEnabled(SortableColumn column);
}
