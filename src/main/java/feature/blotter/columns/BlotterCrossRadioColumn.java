package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import norrivio.attribs.blotter.OmsCrossType;

/**
 * The radio mark of a blotter cross ticket: set when the ticket is linked to the order of its other
 * side, clear while it is not; no mark for a ticket that is no cross.
 */
public class BlotterCrossRadioColumn extends OrderColumn
{
	public BlotterCrossRadioColumn()
	{
		super(3285, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Cross_Select");
		m_tooltip = Language.get("Cross_Select_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null || !OmsCrossType.isCross(order))
		{
			return null;
		}
		return Boolean.valueOf(order.isLinked());
	}
}
