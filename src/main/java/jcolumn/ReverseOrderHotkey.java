package jcolumn;

import java.util.ArrayList;

import feature.oats.dialog.AllocationCombo;

import jclient.AppContext;

import jtable.basic.MiscCellEditor;

/**
 * Builds the order reference combo of the column, an editable combo that starts empty, and makes
 * it the column's editor.
 */
class ReverseOrderHotkey implements Runnable
{
	private final OrderRefColumn m_column;
	private final AppContext m_context;

	ReverseOrderHotkey(OrderRefColumn column, AppContext context)
	{
		m_column = column;
		m_context = context;
	}

	public void run()
	{
		AllocationCombo combo = OrderRefColumn.setDialog(m_column, new AllocationCombo(new ArrayList()));
		m_column.m_editor = new MiscCellEditor(combo, true);
	}
}
