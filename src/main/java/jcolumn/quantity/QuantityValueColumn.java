/*
 * Shows the quantity value attribute of the row's order; for a CASH row this is the amount
 * QuantityRefresher divides by price and multiplier to set the share quantity.
 */
package jcolumn.quantity;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The order quantity expressed in its quantity type.
 */
public class QuantityValueColumn extends jcolumn.OrderColumn
{
	public QuantityValueColumn()
	{
		super(3940, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Qty_Value");
		m_tooltip = Language.get("Qty_Value_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Null for a row without an order.
		return order == null ? null : order.getAttributes().getQuantityValue();
	}
}
