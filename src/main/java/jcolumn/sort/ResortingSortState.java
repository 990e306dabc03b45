package jcolumn.sort;

/**
 * A sort state that sorts its table's rows again when the table's columns change.
 */
public interface ResortingSortState
{
	void resort();
}
