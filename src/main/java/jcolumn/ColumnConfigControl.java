package jcolumn;

/**
 * A column that the column configuration dialog shows under its header text.
 */
public interface ColumnConfigControl
{
	String getHeaderText();
}
