/*
 * Shows the settling firm from the attributes of the row's order, in a left-aligned order column
 * with id 3770 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The firm that settles the order.
 */
public class SettlingFirmColumn extends OrderColumn
{
	public SettlingFirmColumn()
	{
		super(3770, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Settling_Firm");
		m_tooltip = Language.get("Settling_Firm_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null rather than reading attributes.
		return order == null ? null : order.getAttributes().getSettlingFirm();
	}
}
