/*
 * Describes a right-aligned, narrow blotter column. The constructor sets its look, and
 * getDisplayValue reads the facilitation percent from the attributes of a cross ticket.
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
 * The facilitation percent of a blotter cross ticket.
 */
public class BlotterFacilitationPctColumn extends OrderColumn
{
	public BlotterFacilitationPctColumn()
	{
		super(3288, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
		m_header = Language.get("Facilitation_Pct");
		m_tooltip = Language.get("Facilitation_Pct_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Any row that is not a cross gets an empty cell, not a zero percent.
		if (order == null || !OmsCrossType.isCross(order))
		{
			return null;
		}
		// The primitive percent is boxed into a Double so that the table receives an object value.
		return Double.valueOf(order.getAttributes().getFacilitationPct());
	}
}
