/*
 * Shows the percent offset from the attributes of the order that row.getSecurity returns,
 * right-aligned, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The percent offset of a relative order.
 */
public class PercentOffsetColumn extends OrderColumn
{
	public PercentOffsetColumn()
	{
		super(3710, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Percent_Offset");
		m_tooltip = Language.get("Percent_Offset_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getPercentOffset();
	}
}
