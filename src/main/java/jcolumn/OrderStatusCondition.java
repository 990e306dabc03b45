package jcolumn;

/**
 * Repaints the row of a destination cell once the destinations it offers have been loaded.
 */
class OrderStatusCondition implements Runnable
{
	private final ColumnRefreshListener m_listener;

	OrderStatusCondition(ColumnRefreshListener listener)
	{
		m_listener = listener;
	}

	public void run()
	{
		int row = m_listener.rowContext.indexOf(m_listener.value);
		if (row >= 0)
		{
			m_listener.rowContext.fireTableRowsUpdated(row, row);
		}
	}
}
