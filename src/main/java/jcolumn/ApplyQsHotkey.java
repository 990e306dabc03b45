package jcolumn;

import jclient.RowType;

import jtable.basic.EditState;

/**
 * Expands the row of an inline table after a new destination, so its destination settings show.
 */
class ApplyQsHotkey implements Runnable
{
	private final OrderDestColumn m_column;
	private final EditState m_editState;
	private final RowType m_row;

	ApplyQsHotkey(OrderDestColumn column, EditState editState, RowType row)
	{
		m_column = column;
		m_editState = editState;
		m_row = row;
	}

	public void run()
	{
		if (m_editState.getRowModel().indexOf(m_row) >= 0)
		{
			m_editState.setExpanded(m_row, true, false);
		}
	}
}
