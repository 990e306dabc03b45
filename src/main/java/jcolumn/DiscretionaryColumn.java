/*
 * Order column that shows the discretionary amount from the attributes of each row's order,
 * right-aligned. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The order's discretionary amount.
 */
public class DiscretionaryColumn extends OrderColumn
{
	public DiscretionaryColumn()
	{
		super(3450, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Discretionary_Amount");
		m_tooltip = Language.get("Discretionary_Amount_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// The row must not be null. A row without an order gives null rather than an amount.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getDiscretionaryAmount();
	}
}
