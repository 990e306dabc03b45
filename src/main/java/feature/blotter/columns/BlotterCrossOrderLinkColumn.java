/*
 * Describes a blotter column that shows a cross ticket's linked order. The constructor sets its
 * look, and getDisplayValue follows the row's order to its linked order.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The ticket id of the order a blotter cross ticket is linked to.
 */
public class BlotterCrossOrderLinkColumn extends OrderColumn
{
	public BlotterCrossOrderLinkColumn()
	{
		super(3286, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Order_Link");
		m_tooltip = Language.get("Cross_Order_Link_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// getLinkedOrder is called only after isLinked is true. A row with no order, or with an
		// unlinked order, gets null and shows an empty cell.
		if (order == null || !order.isLinked())
		{
			return null;
		}
		return order.getLinkedOrder().getTicketId();
	}
}
