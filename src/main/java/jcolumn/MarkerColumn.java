package jcolumn;

/**
 * A column that marks rows, such as a flag column; a column list holds at most one kind of it
 * (see Columns.hasMarkerColumn).
 */
public interface MarkerColumn
{
	int getId();
}
