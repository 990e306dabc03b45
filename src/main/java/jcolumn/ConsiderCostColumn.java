/*
 * Order column that shows the consider-cost flag from the attributes of each row's order, centred
 * in a narrow column of width 24. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether routing considers the cost of execution.
 */
public class ConsiderCostColumn extends OrderColumn
{
	public ConsiderCostColumn()
	{
		super(3440, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Consider_Cost");
		m_tooltip = Language.get("Consider_Cost_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// Only a missing order is handled here, so the row itself must not be null.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().isConsiderCost();
	}
}
