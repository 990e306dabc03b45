/*
 * Order column that shows the allocation method from the attributes of each row's order,
 * left-aligned with width 60. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The allocation method of an advisor order.
 */
public class FAMethodColumn extends OrderColumn
{
	public FAMethodColumn()
	{
		super(3510, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("FA_Method");
		m_tooltip = Language.get("FA_Method_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Only a missing order gives null, so the row must not be null. The method comes straight
		// from the attributes.
		return order == null ? null : order.getAttributes().getFaMethod();
	}
}
