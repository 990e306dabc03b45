/*
 * An order-table column showing the hedge auxiliary price from the row's order attributes,
 * right-aligned, with a localized header and tooltip.
 */
package jcolumn.volatility;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The auxiliary price of the delta-neutral hedge order.
 */
public class DeltaNeutralAuxPriceColumn extends jcolumn.OrderColumn
{
	public DeltaNeutralAuxPriceColumn()
	{
		super(4000, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Hedge_Aux_Price");
		m_tooltip = Language.get("Hedge_Aux_Price_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Rows without an order yield null, so the cell stays empty.
		return order == null ? null : order.getAttributes().getHedgeAuxPrice();
	}
}
