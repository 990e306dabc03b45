/*
 * Shows the display quantity of the row's order, boxed as an Integer and right-aligned, or an
 * empty cell when row.getSecurity returns no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The size shown of an iceberg order.
 */
public class ReservedSizeColumn extends OrderColumn
{
	public ReservedSizeColumn()
	{
		super(3730, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Display_Size");
		m_tooltip = Language.get("Display_Size_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(order.getDisplayQuantity());
	}
}
