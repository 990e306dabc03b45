/*
 * Shows the row's default key in a left-aligned order column 60 wide, read from the row itself
 * rather than from its order.
 */
package jcolumn.namedef;

import javax.swing.SwingConstants;

import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * The named order default the row's order was created with.
 */
public class OrderDefaultColumn extends OrderColumn
{
	public OrderDefaultColumn()
	{
		super(3930, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Order_Default");
		m_tooltip = Language.get("Order_Default_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// The order is only checked for presence, so a row without an order shows nothing even
		// when it has a default key.
		return row.getSecurity() == null ? null : row.getDefaultKey();
	}
}
