/*
 * Order column that shows the expiry date from the attributes of each row's order, left-aligned
 * with width 60. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The date a good-till-date order expires.
 */
public class ExpireDateColumn extends OrderColumn
{
	public ExpireDateColumn()
	{
		super(3480, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Expire_Date");
		m_tooltip = Language.get("Expire_Date_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The date is returned in whatever form the attributes give it. The row itself must not be
		// null.
		return order == null ? null : order.getAttributes().getExpireDate();
	}
}
