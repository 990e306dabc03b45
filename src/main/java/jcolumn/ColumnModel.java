package jcolumn;

import javax.swing.ListModel;

/**
 * The columns of a table as a list, in which each column can be shown, hidden and moved.
 */
public interface ColumnModel extends ListModel
{
	boolean isColumnShown(int index);

	void toggleColumn(int index);

	boolean moveColumnLeft(int index);

	boolean moveColumnRight(int index);
}
