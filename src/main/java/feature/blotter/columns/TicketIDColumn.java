/*
 * Describes a left-aligned blotter column: the constructor sets its look, and getDisplayValue
 * returns the ticket id of the row's order.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The id of a blotter ticket.
 */
public class TicketIDColumn extends OrderColumn
{
	public TicketIDColumn()
	{
		super(3283, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Ticket_ID");
		m_tooltip = Language.get("Ticket_ID_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row with no order returns null, which leaves the cell empty.
		return order == null ? null : order.getTicketId();
	}
}
