package jcolumn.sort;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listens to the model of a sortable table and sorts the table again when its rows change while
 * it is sorted.
 */
class ResortListener implements TableModelListener
{
	private final TableSortHandler m_handler;

	ResortListener(TableSortHandler handler)
	{
		m_handler = handler;
	}

	public void tableChanged(TableModelEvent event)
	{
		if (event.getType() == TableModelEvent.DELETE)
		{
			return;
		}
		SortState state = TableSortHandler.sortModelAccessor(m_handler).getSortState();
		if (state != null && !state.isUnsorted())
		{
			TableSortHandler.sortableTableAccessor(m_handler).sort();
		}
	}
}
