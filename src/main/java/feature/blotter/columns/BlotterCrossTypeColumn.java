/*
 * Describes a blotter column: the constructor sets its look, and getDisplayValue reads the cross
 * type from the row's order attributes for cross tickets only.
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
 * The cross type a blotter cross ticket came in with.
 */
public class BlotterCrossTypeColumn extends OrderColumn
{
	public BlotterCrossTypeColumn()
	{
		super(3287, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Type");
		m_tooltip = Language.get("Cross_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row with no order, or one that is not a cross, returns null and shows an empty cell
		// rather than an attribute value.
		if (order == null || !OmsCrossType.isCross(order))
		{
			return null;
		}
		return order.getAttributes().getCrossType();
	}
}
