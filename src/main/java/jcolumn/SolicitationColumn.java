/*
 * Shows the solicitation value from the attributes of the row's order, in a left-aligned order
 * column with id 3800 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order was solicited.
 */
public class SolicitationColumn extends OrderColumn
{
	public SolicitationColumn()
	{
		super(3800, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Solicitation");
		m_tooltip = Language.get("Solicitation_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null rather than reading attributes.
		return order == null ? null : order.getAttributes().getSolicitation();
	}
}
