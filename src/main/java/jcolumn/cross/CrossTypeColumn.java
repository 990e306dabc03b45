/*
 * Shows the cross type attribute of the row's order in a left-aligned order column 60 wide, read
 * through row.getSecurity().
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The type of a cross order.
 */
public class CrossTypeColumn extends jcolumn.OrderColumn
{
	public CrossTypeColumn()
	{
		super(3900, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Type");
		m_tooltip = Language.get("Cross_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// Null when the row has no order, which skips the attribute lookup.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getCrossType();
	}
}
