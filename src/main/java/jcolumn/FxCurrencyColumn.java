/*
 * Order column that shows the currency of each row's order, left-aligned with width 60. It shows
 * null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The currency of an FX order.
 */
public class FxCurrencyColumn extends OrderColumn
{
	public FxCurrencyColumn()
	{
		super(3530, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Currency");
		m_tooltip = Language.get("Currency_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The currency is read from the order itself, not from its attributes. The row must not be
		// null.
		return order == null ? null : order.getCurrency();
	}
}
