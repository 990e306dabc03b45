/*
 * Shows the completed time from the attributes of the row's order, in a left-aligned column 60
 * wide.
 */
package jcolumn.history;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The time the order completed.
 */
public class CompletedOrderTimeColumn extends jcolumn.OrderColumn
{
	public CompletedOrderTimeColumn()
	{
		super(3920, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Completed_Time");
		m_tooltip = Language.get("Completed_Time_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Two cases give null: a row without an order, and an order whose isCompleted() is false,
		// so a time stored on an unfinished order is never shown here.
		return order == null ? null : order.isCompleted() ? order.getAttributes().getCompletedTime() : null;
	}
}
