/*
 * Order column that shows the large-shareholder flag from the attributes of each row's order,
 * centred in a narrow column of width 24. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order is placed by a large shareholder.
 */
public class LargeShareholderColumn extends OrderColumn
{
	public LargeShareholderColumn()
	{
		super(3600, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Large_Shareholder");
		m_tooltip = Language.get("Large_Shareholder_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The flag is read from the order's attributes. Only a missing order is handled, so the
		// row itself must not be null.
		return order == null ? null : order.getAttributes().isLargeShareholder();
	}
}
