package jcolumn;

import veldaren.JTSDateCellEditor;

/**
 * Gives a date column its date editor, unless it has one already.
 */
class DateEditChecker implements Runnable
{
	private final DateTimeColumn m_column;

	DateEditChecker(DateTimeColumn column)
	{
		m_column = column;
	}

	public void run()
	{
		if (!(m_column.m_editor instanceof JTSDateCellEditor))
		{
			m_column.m_editor = new JTSDateCellEditor();
		}
	}
}
