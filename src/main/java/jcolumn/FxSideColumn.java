/*
 * Order column that shows each row's order action (its side), left-aligned with width 60. It shows
 * null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The side of an FX order.
 */
public class FxSideColumn extends OrderColumn
{
	public FxSideColumn()
	{
		super(3550, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Side");
		m_tooltip = Language.get("Side_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The side is the order's action, read from the order itself. The row must not be null.
		return order == null ? null : order.getAction();
	}
}
