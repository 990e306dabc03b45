/*
 * Shows the facilitation percent from the order's attributes, right-aligned and keeping the width
 * inherited from OrderColumn, since none is set here.
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The facilitation percent of a cross order.
 */
public class FacilitationPctColumn extends jcolumn.OrderColumn
{
	public FacilitationPctColumn()
	{
		super(3910, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Facilitation_Pct");
		m_tooltip = Language.get("Facilitation_Pct_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// A row without an order returns null before any attribute is read.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getFacilitationPct();
	}
}
