/*
 * Shows the routed order id from the attributes of the row's order, in a left-aligned order column
 * with id 3740 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The id the order was routed under.
 */
public class RoutedOrderIdColumn extends OrderColumn
{
	public RoutedOrderIdColumn()
	{
		super(3740, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Routed_Order_Id");
		m_tooltip = Language.get("Routed_Order_Id_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null instead of dereferencing a missing order.
		return order == null ? null : order.getAttributes().getRoutedOrderId();
	}
}
