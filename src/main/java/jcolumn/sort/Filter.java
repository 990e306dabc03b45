package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to clicks on the header of a sortable table and hands each left click to its sort
 * handler, which sorts by the clicked column.
 */
class Filter extends MouseAdapter
{
	private final TableSortHandler m_handler;

	Filter(TableSortHandler handler)
	{
		m_handler = handler;
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{
		if (event.getButton() == MouseEvent.BUTTON1 && !event.isPopupTrigger())
		{
			TableSortHandler.headerClickAccessor(m_handler, event);
		}
	}
}
