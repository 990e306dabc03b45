/*
 * Shows the one-cancels-all group from the attributes of the row's order, left-aligned in a
 * 60-wide column, or an empty cell when row.getSecurity returns no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The one-cancels-all group of the order.
 */
public class OCAGroupColumn extends OrderColumn
{
	public OCAGroupColumn()
	{
		super(3660, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("OCA_Group");
		m_tooltip = Language.get("OCA_Group_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getOcaGroup();
	}
}
