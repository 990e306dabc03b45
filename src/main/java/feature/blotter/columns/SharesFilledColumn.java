/*
 * Describes a right-aligned blotter column: the constructor sets its look, and getDisplayValue
 * boxes the filled share count of the row's order.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The shares of a blotter ticket filled so far.
 */
public class SharesFilledColumn extends OrderColumn
{
	public SharesFilledColumn()
	{
		super(3304, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 50;
		m_header = Language.get("Shares_Filled");
		m_tooltip = Language.get("Shares_Filled_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row with no order is empty. An order with no fills shows 0, not an empty cell.
		return order == null ? null : Integer.valueOf(order.getFilled());
	}
}
