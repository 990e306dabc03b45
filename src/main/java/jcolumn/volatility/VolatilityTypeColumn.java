/*
 * An order-table column showing the volatility type from the row's order attributes, left-aligned
 * and 60 wide, with a localized header and tooltip.
 */
package jcolumn.volatility;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the volatility is daily or annual.
 */
public class VolatilityTypeColumn extends jcolumn.OrderColumn
{
	public VolatilityTypeColumn()
	{
		super(4040, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Volatility_Type");
		m_tooltip = Language.get("Volatility_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order gives null, an empty cell.
		return order == null ? null : order.getAttributes().getVolatilityType();
	}
}
