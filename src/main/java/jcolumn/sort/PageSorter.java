package jcolumn.sort;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.CustomTable;
import jclient.OrderData;

import jcolumn.Column;

/**
 * The sort state of the table of a page. Sorting can be suspended, for example while a row is
 * edited; a change that needs a sort only marks it, and the table's sort task sorts later.
 */
public class PageSorter extends SortState implements ResortingSortState
{
	private final OrderData m_page;
	private final CustomTable m_table;
	private boolean m_enabled = true;
	private int m_suspended;
	private boolean m_sortRequired;

	public PageSorter(OrderData page, CustomTable table)
	{
		m_page = page;
		m_table = table;
	}

	public boolean isForPage(OrderData page)
	{
		return m_page == page;
	}

	public boolean isEnabled()
	{
		return m_enabled;
	}

	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}

	public boolean isSuspended()
	{
		return m_suspended > 0;
	}

	public void suspend()
	{
		m_suspended++;
	}

	public void unsuspend()
	{
		if (m_suspended > 0)
		{
			m_suspended--;
		}
	}

	public boolean isSortRequired()
	{
		return m_sortRequired;
	}

	/**
	 * Marks that the rows changed and need sorting.
	 */
	public void resort()
	{
		m_sortRequired = true;
	}

	/**
	 * A click on a column's header: the column becomes this sorter's primary key, so the table's
	 * model keeps its page sorter, and the rows need sorting.
	 */
	public SortState withColumn(SortableTableModel model, SortableColumn column)
	{
		setKeys(super.withColumn(model, column));
		resort();
		return this;
	}

	public void setAscending(boolean ascending, boolean all)
	{
		super.setAscending(ascending, all);
		resort();
	}

	/**
	 * Sorts the page's rows when a sort is required, or always when forced; a suspended or
	 * disabled sorter does nothing.
	 */
	public void sort(boolean force)
	{
		if (!m_enabled || isSuspended() || isUnsorted())
		{
			return;
		}
		if (!force && !m_sortRequired)
		{
			return;
		}
		m_sortRequired = false;
		List columns = getColumns();
		if (!columns.isEmpty() && columns.get(0) instanceof Column)
		{
			// order rows stay under their ticker row
			m_page.rearrange(new TicketOrderSorter().sortByColumn(m_page.getRows(), (Column)columns.get(0), this));
		}
		else
		{
			m_page.sortRows(this);
		}
		if (m_table.getModel() instanceof AbstractTableModel)
		{
			((AbstractTableModel)m_table.getModel()).fireTableDataChanged();
		}
	}
}
