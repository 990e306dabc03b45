package jcolumn;

import jtable.basic.BasicTable;

/**
 * A column that describes itself with a header, a value text and a width.
 */
public interface DescribedColumn
{
	String getHeaderText();

	String getValueText(BasicTable table);

	int getColumnWidth();
}
