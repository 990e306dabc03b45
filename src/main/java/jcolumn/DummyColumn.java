package jcolumn;

import jclient.RowType;

/**
 * The blank column: an empty cell that keeps space between other columns.
 */
public class DummyColumn extends NonEditableOrderColumn
{
	public DummyColumn()
	{
		super(3590, CandlestickRenderer.PLAIN);
		m_width = 12;
	}

	/**
	 * Always empty.
	 */
	@Override
	public Object getDisplayValue(RowType row)
	{
		return null;
	}

	@Override
	public boolean isResizable()
	{
		return true;
	}
}
