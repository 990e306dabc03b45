/*
 * Shows the profit offset of a scale order in a right-aligned SharedOrderColumn, read from the
 * attributes of row.getSecurity().
 */
package jcolumn.scale;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The profit offset of a scale order.
 */
public class ScaleProfitOffsetColumn extends jcolumn.SharedOrderColumn
{
	public ScaleProfitOffsetColumn()
	{
		super(3970, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Scale_Profit_Offset");
		m_tooltip = Language.get("Scale_Profit_Offset_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Null both for a row without an order and for an order whose attributes are not marked
		// scale, so a non-scale order shows no offset even if one is stored.
		return order == null ? null : order.getAttributes().isScale() ? order.getAttributes().getScaleProfitOffset() : null;
	}
}
