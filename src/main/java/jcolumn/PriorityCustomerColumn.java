/*
 * Shows the priority customer flag from the attributes of the order that row.getSecurity returns,
 * in a narrow centered column, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order is placed for a priority customer.
 */
public class PriorityCustomerColumn extends OrderColumn
{
	public PriorityCustomerColumn()
	{
		super(3720, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Priority_Customer");
		m_tooltip = Language.get("Priority_Customer_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().isPriorityCustomer();
	}
}
