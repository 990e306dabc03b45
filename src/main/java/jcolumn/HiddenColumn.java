/*
 * Order column that shows whether each row's order is hidden, centred in a narrow column of width
 * 24. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order is hidden from the book.
 */
public class HiddenColumn extends OrderColumn
{
	public HiddenColumn()
	{
		super(3570, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Hidden");
		m_tooltip = Language.get("Hidden_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Unlike the attribute flags, this value comes from the order itself and is boxed with
		// Boolean.valueOf.
		return order == null ? null : Boolean.valueOf(order.isHidden());
	}
}
