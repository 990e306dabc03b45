/*
 * Shows whether the row's order is set to transmit, centred in a narrow order column with id 3840
 * and width 24.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order is transmitted.
 */
public class TransOrderColumn extends OrderColumn
{
	public TransOrderColumn()
	{
		super(3840, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Transmit");
		m_tooltip = Language.get("Transmit_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Boxed as a Boolean, or null when the row has no order.
		return order == null ? null : Boolean.valueOf(order.isTransmit());
	}
}
