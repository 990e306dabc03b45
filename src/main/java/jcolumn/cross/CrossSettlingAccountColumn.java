/*
 * Shows the cross settling account from the attributes of the row's order in a left-aligned order
 * column 60 wide, with the Order read through row.getSecurity().
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The settling account of the cross side.
 */
public class CrossSettlingAccountColumn extends jcolumn.OrderColumn
{
	public CrossSettlingAccountColumn()
	{
		super(3880, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Settling_Account");
		m_tooltip = Language.get("Cross_Settling_Account_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// A row without an order gives null, so no attribute lookup is tried for it.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getCrossSettlingAccount();
	}
}
