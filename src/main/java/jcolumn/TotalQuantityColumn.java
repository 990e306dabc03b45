/*
 * Shows the total quantity of the row's order, right-aligned in an order column with id 3820 and
 * the base class width.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The total quantity of the order.
 */
public class TotalQuantityColumn extends OrderColumn
{
	public TotalQuantityColumn()
	{
		super(3820, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Total_Qty");
		m_tooltip = Language.get("Total_Qty_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Boxed as an Integer, or null when the row has no order.
		return order == null ? null : Integer.valueOf(order.getTotalQuantity());
	}
}
