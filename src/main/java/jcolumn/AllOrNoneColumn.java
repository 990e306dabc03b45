/*
 * Defines a narrow, centered order column with id 3410 whose cell shows the all-or-none flag from
 * the order attributes of the row's security.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order must fill completely or not at all.
 */
public class AllOrNoneColumn extends OrderColumn
{
	public AllOrNoneColumn()
	{
		super(3410, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("All_or_None");
		m_tooltip = Language.get("All_or_None_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order gets null; otherwise the boolean flag is autoboxed.
		return order == null ? null : order.getAttributes().isAllOrNone();
	}
}
