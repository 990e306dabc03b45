/*
 * Order column that shows the good-after time from the attributes of each row's order,
 * left-aligned with width 60. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The time from which the order may execute.
 */
public class GoodAfterTime extends OrderColumn
{
	public GoodAfterTime()
	{
		super(3560, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Good_After_Time");
		m_tooltip = Language.get("Good_After_Time_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The time is returned in whatever form the attributes give it. The row must not be null.
		return order == null ? null : order.getAttributes().getGoodAfterTime();
	}
}
