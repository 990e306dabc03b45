package jcolumn;

import feature.oats.dialog.AllocationCombo;

import jtable.basic.MiscCellEditor;

/**
 * Builds the customer account combo of the column, with the accounts of the session, and makes it
 * the column's editor.
 */
class CustomerAccountSetup implements Runnable
{
	private final CustomerAccountColumn m_column;

	CustomerAccountSetup(CustomerAccountColumn column)
	{
		m_column = column;
	}

	public void run()
	{
		AllocationCombo combo = CustomerAccountColumn.setDialog(m_column,
			new AllocationCombo(Column.getClient().getSettings().getAccountSettings().getAccountNames()));
		m_column.m_editor = new MiscCellEditor(combo, true);
	}
}
