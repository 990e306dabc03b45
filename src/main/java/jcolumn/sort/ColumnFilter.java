package jcolumn.sort;

import jtable.basic.BasicTableModel;

import trader.common.RowFilter;

/**
 * The registration of a table model with the sorting: it ties the model's sort state to the
 * model, and releasing it lets the state go.
 */
class ColumnFilter implements RowFilter
{
	private BasicTableModel m_model;

	ColumnFilter(BasicTableModel model)
	{
		m_model = model;
		if (model instanceof SortableTableModel)
		{
			SortState state = ((SortableTableModel)model).getSortState();
			if (state != null)
			{
				state.attach(model);
			}
		}
	}

	@Override
	public void release()
	{
		if (m_model instanceof SortableTableModel)
		{
			SortState state = ((SortableTableModel)m_model).getSortState();
			if (state != null && state.getModel() == m_model)
			{
				state.attach(null);
			}
		}
		m_model = null;
	}
}
