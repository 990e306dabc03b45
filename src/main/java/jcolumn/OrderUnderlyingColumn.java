/*
 * Shows the underlying symbol of the contract of the row's order, left-aligned in a 60-wide
 * column.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The underlying symbol of the order's contract.
 */
public class OrderUnderlyingColumn extends OrderColumn
{
	public OrderUnderlyingColumn()
	{
		super(3670, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Underlying");
		m_tooltip = Language.get("Underlying_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Each link from order to instrument to underlying is checked, so a missing one gives an
		// empty cell rather than an exception.
		return order == null ? null : order.getInstrument() == null || order.getInstrument().getUnderlying() == null ? null : order.getInstrument().getUnderlying().getSymbol();
	}
}
