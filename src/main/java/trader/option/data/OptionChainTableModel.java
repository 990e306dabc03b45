package trader.option.data;

import java.util.Iterator;
import java.util.Vector;

import jtable.row.ChartState;

/**
 * The row model of the option chain table: its rows are the options of the chains the user
 * asked for, under their underlyings.
 */
public class OptionChainTableModel extends ChartState
{
	/**
	 * True while the model shows rows of an option chain.
	 */
	public boolean hasOptionChain()
	{
		return getRowCount() > 0;
	}

	/**
	 * Adds the rows of the model, in table order, to the vector.
	 */
	public void getRows(Vector rows)
	{
		for (Iterator i = rowIterator(); i.hasNext();)
			rows.add(i.next());
	}

	/**
	 * Drops every chain row and tells the table.
	 */
	public void reset()
	{
		removeAllRows();
	}
}
