/*
 * Shows the trailing amount of the row's order, right-aligned in an order column with id 3830 and
 * the base class width.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The trailing amount of a trailing order.
 */
public class TrailingKeyColumn extends OrderColumn
{
	public TrailingKeyColumn()
	{
		super(3830, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Trailing_Amt");
		m_tooltip = Language.get("Trailing_Amt_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Boxed as a Double, or null when the row has no order.
		return order == null ? null : Double.valueOf(order.getTrailingAmount());
	}
}
