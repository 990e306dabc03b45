package trader.option.data;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.LastPriceColumn;
import jcolumn.UnderlyingColumn;

import jtable.basic.ColumnList;

import jtable.row.ChartState;

import trader.option.gui.OptionRow;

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

	/** The index of the selected row; -1 while none is. */
	private int selected = -1;

	/** The columns of the options: the contract, its bid, ask and last price. */
	public OptionChainTableModel()
	{
		ColumnList columns = new ColumnList();
		Column[] all = { new UnderlyingColumn(), new BidPriceColumn(), new AskPriceColumn(), new LastPriceColumn() };
		for (int i = 0; i < all.length; i++)
		{
			all[i].init(AppContext.getInstance(), null, i);
			columns.add(all[i]);
		}
		applyLayout(columns);
	}

	/**
	 * Adds the contracts of the rows of the model, in table order, to the vector; rows without a
	 * contract are left out.
	 */
	public void getRows(Vector rows)
	{
		for (Iterator i = rowIterator(); i.hasNext();)
		{
			Object row = i.next();
			Instrument2 contract = row instanceof OptionRow ? ((OptionRow) row).getOrder() : null;
			if (contract != null)
				rows.add(contract);
		}
	}

	/** Adds the strikes of every row of the model to the set. */
	public void collectKeys(Set entries)
	{
		for (Iterator i = rowIterator(); i.hasNext();)
		{
			Object row = i.next();
			if (row instanceof OptionRow)
				entries.addAll(((OptionRow) row).getEntries());
		}
	}

	/** Whether a row of the model shows the strike. */
	public boolean hasEntry(OptionChainEntry entry)
	{
		for (Iterator i = rowIterator(); i.hasNext();)
		{
			Object row = i.next();
			if (row instanceof OptionRow && ((OptionRow) row).getEntries().contains(entry))
				return true;
		}
		return false;
	}

	/**
	 * Puts the row in the table at the index (at the end for -1) and tells the table; the row keeps
	 * the market data of its option subscribed, and is shown again at each change, until the rows
	 * are reset.
	 */
	public void addRow(OptionRow row, int index)
	{
		if (row.getOrder() != null)
			row.getOrder().subscribe(row, 6);
		if (index < 0 || index >= getRowCount())
		{
			addRow(row);
			return;
		}
		insertRowAt(row, index);
		fireTableRowsInserted(index, index);
	}

	/**
	 * Puts the strike in rows of its own at the index (at the end for -1), one for each side that
	 * it has, the call and then the put; with select the first of them becomes the selected one.
	 */
	public void insert(OptionChainEntry entry, int index, boolean select)
	{
		Instrument2[] sides = { entry.getFirst(), entry.getSecond() };
		OptionRow first = null;
		for (int i = 0; i < sides.length; i++)
		{
			if (sides[i] == Instrument2.UNSET)
				continue;
			OptionRow row = new OptionRow(this, null, entry.getName(), sides[i]);
			row.addEntry(entry);
			row.setFinished(true);
			addRow(row, index < 0 || first == null ? index : indexOfRow(first) + 1);
			first = first == null ? row : first;
		}
		if (select && first != null)
			select(indexOfRow(first));
	}

	/** Selects the row of the index; -1 (or an index outside the rows) selects none. */
	public void select(int index)
	{
		selected = index >= 0 && index < getRowCount() ? index : -1;
	}

	public int getSelectedIndex()
	{
		return selected;
	}

	/**
	 * The index where rows of new chains begin: the selected row's, 0 while none is selected.
	 */
	public int getStartIndex()
	{
		return selected < 0 ? 0 : selected;
	}

	/**
	 * Drops every chain row, letting their market data go, and tells the table.
	 */
	public void reset()
	{
		for (Iterator i = rowIterator(); i.hasNext();)
		{
			Object row = i.next();
			if (row instanceof OptionRow && ((OptionRow) row).getOrder() != null)
				((OptionRow) row).getOrder().removeListener(row);
		}
		removeAllRows();
	}
}
