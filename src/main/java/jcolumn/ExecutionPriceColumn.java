/*
 * Order column that shows the average price each row's order was filled at, right-aligned.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The average price the order was filled at.
 */
public class ExecutionPriceColumn extends OrderColumn
{
	public ExecutionPriceColumn()
	{
		super(3460, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Execution_Price");
		m_tooltip = Language.get("Execution_Price_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The result is null both when the row has no order and when the order has no fill yet.
		// The average price is read only once hasFill is true.
		return order == null ? null : order.hasFill() ? (Object)Double.valueOf(order.getAvgFillPrice()) : null;
	}
}
