/*
 * Shows the cross quantity from the order's attributes, right-aligned; no width is set, so the
 * width inherited from OrderColumn applies.
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The quantity of the cross side.
 */
public class CrossQuantityColumn extends jcolumn.OrderColumn
{
	public CrossQuantityColumn()
	{
		super(3870, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Cross_Qty");
		m_tooltip = Language.get("Cross_Qty_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// Null when the row has no order, which skips the attribute lookup.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getCrossQuantity();
	}
}
