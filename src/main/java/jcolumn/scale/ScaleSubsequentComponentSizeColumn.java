/*
 * Shows the size of the later components of a scale order in a right-aligned SharedOrderColumn,
 * read from the attributes of row.getSecurity().
 */
package jcolumn.scale;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The size of the later components of a scale order.
 */
public class ScaleSubsequentComponentSizeColumn extends jcolumn.SharedOrderColumn
{
	public ScaleSubsequentComponentSizeColumn()
	{
		super(3980, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Scale_Subsequent_Size");
		m_tooltip = Language.get("Scale_Subsequent_Size_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Null both for a row without an order and for an order whose attributes are not marked
		// scale, so a non-scale order shows no subsequent size even if one is stored.
		return order == null ? null : order.getAttributes().isScale() ? order.getAttributes().getScaleSubsequentComponentSize() : null;
	}
}
