/*
 * Shows the soft dollar tier from the attributes of the row's order, in a left-aligned order
 * column with id 3790 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The soft dollar tier of the order.
 */
public class SoftDollarsColumn extends OrderColumn
{
	public SoftDollarsColumn()
	{
		super(3790, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Soft_Dollars");
		m_tooltip = Language.get("Soft_Dollars_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null rather than reading attributes.
		return order == null ? null : order.getAttributes().getSoftDollarTier();
	}
}
