/*
 * Shows the order type of the order that row.getSecurity returns, left-aligned in a 40-wide
 * column, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The order type, such as limit or stop.
 */
public class OrderTypeColumn extends OrderColumn
{
	public OrderTypeColumn()
	{
		super(3030, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 40;
		m_header = Language.get("Type");
		m_tooltip = Language.get("Order_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getOrderType();
	}
}
