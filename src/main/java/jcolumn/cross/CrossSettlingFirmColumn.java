/*
 * Shows the cross settling firm from the attributes of the row's order in a left-aligned order
 * column 60 wide, with the Order read through row.getSecurity().
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The settling firm of the cross side.
 */
public class CrossSettlingFirmColumn extends jcolumn.OrderColumn
{
	public CrossSettlingFirmColumn()
	{
		super(3890, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Settling_Firm");
		m_tooltip = Language.get("Cross_Settling_Firm_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// A row without an order gives null, so no attribute lookup is tried for it.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getCrossSettlingFirm();
	}
}
