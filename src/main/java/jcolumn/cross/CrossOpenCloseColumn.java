/*
 * Shows the cross open-or-close attribute of the row's order in a left-aligned order column 60
 * wide, with the Order taken from row.getSecurity().
 */
package jcolumn.cross;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Open or close of the cross side.
 */
public class CrossOpenCloseColumn extends jcolumn.OrderColumn
{
	public CrossOpenCloseColumn()
	{
		super(3850, jcolumn.CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Cross_Open_Close");
		m_tooltip = Language.get("Cross_Open_Close_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// A row without an order returns null here, before getAttributes could be called on it.
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getCrossOpenClose();
	}
}
