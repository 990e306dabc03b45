package jcolumn;

import java.util.ArrayList;

import feature.oats.dialog.AllocationCombo;

import jclient.AppContext;

import jtable.basic.MiscCellEditor;

/**
 * Builds the user name combo of the column, an editable combo that starts empty, and makes it the
 * column's editor.
 */
class UserNameListener implements Runnable
{
	private final UserNameColumn m_column;
	private final AppContext m_context;

	UserNameListener(UserNameColumn column, AppContext context)
	{
		m_column = column;
		m_context = context;
	}

	public void run()
	{
		AllocationCombo combo = UserNameColumn.setDialog(m_column, new AllocationCombo(new ArrayList()));
		m_column.m_editor = new MiscCellEditor(combo, true);
	}
}
