package jcolumn.volatility;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the reference price is the average or the best of bid and ask.
 */
public class ReferencePriceTypeColumn extends jcolumn.OrderColumn
{
	public ReferencePriceTypeColumn()
	{
		super(4030, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Ref_Price_Type");
		m_tooltip = Language.get("Ref_Price_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getReferencePriceType();
	}
}
