/*
 * Order column that shows the total quantity of each row's order, right-aligned. It shows null
 * when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The amount of an FX order.
 */
public class FxQuantityColumn extends OrderColumn
{
	public FxQuantityColumn()
	{
		super(3540, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Amount");
		m_tooltip = Language.get("Amount_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The quantity is boxed as an Integer, so a row with an order yields a number and a row
		// without one yields null.
		return order == null ? null : Integer.valueOf(order.getTotalQuantity());
	}
}
