/*
 * Shows the auxiliary price of the order that row.getSecurity returns, boxed as a Double and
 * right-aligned, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The order's auxiliary price, such as a stop or trailing price.
 */
public class OtherPriceColumn extends OrderColumn
{
	public OtherPriceColumn()
	{
		super(3680, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Aux_Price");
		m_tooltip = Language.get("Aux_Price_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Double.valueOf(order.getAuxPrice());
	}
}
