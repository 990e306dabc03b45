/*
 * Shows the minimum quantity from the attributes of the order that row.getSecurity returns,
 * right-aligned, or an empty cell when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The minimum quantity the order may fill.
 */
public class MinQuantityColumn extends OrderColumn
{
	public MinQuantityColumn()
	{
		super(3620, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Min_Qty");
		m_tooltip = Language.get("Min_Qty_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getMinQuantity();
	}
}
