/*
 * Base for order columns whose cells are never editable; isCellEditable is final, so subclasses
 * cannot turn editing back on.
 */
package jcolumn;

import jtable.basic.BasicTable;

/**
 * Order column whose cells are never edited.
 */
public abstract class NonEditableOrderColumn extends OrderColumn
{
	protected NonEditableOrderColumn(int id)
	{
		// Falls back to the ORDER_COLUMN renderer option when none is given.
		this(id, CandlestickRenderer.ORDER_COLUMN);
	}

	protected NonEditableOrderColumn(int id, ColumnOption option)
	{
		super(id, option);
	}

	protected NonEditableOrderColumn(int id, ColumnOptionList options)
	{
		super(id, options);
	}

	@Override
	public final boolean isCellEditable(BasicTable table, Object row)
	{
		return false;
	}
}
