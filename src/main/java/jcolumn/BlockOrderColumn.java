/*
 * Order column showing whether the order's attributes mark it as a block order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order is sent as a block order.
 */
public class BlockOrderColumn extends OrderColumn
{
	public BlockOrderColumn()
	{
		super(3430, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		// Narrow, centered cell for a flag value.
		m_width = 24;
		m_header = Language.get("Block_Order");
		m_tooltip = Language.get("Block_Order_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A boxed Boolean, or null for a row without an order, which shows empty.
		return order == null ? null : order.getAttributes().isBlockOrder();
	}
}
