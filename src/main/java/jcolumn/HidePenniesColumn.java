/*
 * Order column that shows the hide-pennies flag from the attributes of each row's order, centred
 * in a narrow column of width 24. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether pennies are hidden from the order's price.
 */
public class HidePenniesColumn extends OrderColumn
{
	public HidePenniesColumn()
	{
		super(3580, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Hide_Pennies");
		m_tooltip = Language.get("Hide_Pennies_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The flag is read from the order's attributes. The row must not be null.
		return order == null ? null : order.getAttributes().isHidePennies();
	}
}
