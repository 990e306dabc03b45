/*
 * Shows the limit price offset of the order that row.getSecurity returns, boxed as a Double and
 * right-aligned, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The limit price offset of the order.
 */
public class LimitPriceOffsetColumn extends OrderColumn
{
	public LimitPriceOffsetColumn()
	{
		super(3610, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Limit_Price_Offset");
		m_tooltip = Language.get("Limit_Price_Offset_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Double.valueOf(order.getLmtOffset());
	}
}
