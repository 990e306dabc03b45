/*
 * Describes a blotter column for cross tickets. The constructor sets id, renderer kind, alignment,
 * width, header and tooltip, and getDisplayValue reads the cross id from the order's attributes.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import norrivio.attribs.blotter.OmsCrossType;

/**
 * The cross id of a blotter cross ticket, which both sides of the cross share.
 */
public class BlotterCrossTicketColumn extends OrderColumn
{
	public BlotterCrossTicketColumn()
	{
		super(3284, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Ticket");
		m_tooltip = Language.get("Cross_Ticket_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A ticket that OmsCrossType.isCross rejects shows an empty cell, so any cross id stored
		// on a plain ticket is not displayed.
		if (order == null || !OmsCrossType.isCross(order))
		{
			return null;
		}
		return order.getAttributes().getCrossId();
	}
}
