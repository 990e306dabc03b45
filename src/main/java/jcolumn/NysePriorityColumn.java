/*
 * Shows the NYSE priority flag from the attributes of the order that row.getSecurity returns, in a
 * narrow centered column, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order asks for NYSE priority.
 */
public class NysePriorityColumn extends OrderColumn
{
	public NysePriorityColumn()
	{
		super(3640, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("NYSE_Priority");
		m_tooltip = Language.get("NYSE_Priority_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().isNysePriority();
	}
}
