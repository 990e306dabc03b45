package jcolumn;

/**
 * A column that knows its index in the column scheme of its layout.
 */
public interface BaseMessage
{
	int getColumnIndex();
}
