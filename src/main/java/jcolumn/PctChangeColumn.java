/*
 * Shows the percent change from the attributes of the order that row.getSecurity returns,
 * right-aligned, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The percent change of a relative order's price.
 */
public class PctChangeColumn extends OrderColumn
{
	public PctChangeColumn()
	{
		super(3700, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Pct_Change");
		m_tooltip = Language.get("Pct_Change_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getPercentChange();
	}
}
