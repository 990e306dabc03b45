/*
 * An order-table column that reads the continuous-update flag from the row's order attributes; the
 * constructor sets a narrow, centered cell with a localized header and tooltip.
 */
package jcolumn.volatility;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether a volatility order's price follows the underlying continuously.
 */
public class ContinuousUpdateColumn extends jcolumn.OrderColumn
{
	public ContinuousUpdateColumn()
	{
		super(3990, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Continuous_Update");
		m_tooltip = Language.get("Continuous_Update_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null, so the cell stays empty.
		return order == null ? null : order.getAttributes().isContinuousUpdate();
	}
}
